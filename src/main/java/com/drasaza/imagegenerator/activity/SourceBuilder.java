/*
 * Returns a Source whose every call ignores its Uri and DataSpec and yields a fresh MediaPlaylist.
 */
package com.drasaza.imagegenerator.activity;

import android.net.Uri;

import manifest.MediaPlaylist;
import streams.Source;

/**
 * Builds the Source that parses HLS playlists.
 */
public final class SourceBuilder {
    public Source build() {
        return (Uri uri, streams.DataSpec spec) -> new MediaPlaylist();
    }
}
