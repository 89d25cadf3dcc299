/*
 * open returns the LoadInfo passed to the constructor whatever uri and spec it gets, so every open
 * yields the same playlist object.
 */
package playlist;

import android.net.Uri;

import streams.DataSpec;
import streams.Source;

/**
 * A Source of the playlist a Loader loaded.
 */
public final class Chunk implements Source {
    public final Loader loader;
    public final LoadInfo info;

    public Chunk(Loader loader, LoadInfo info) {
        this.loader = loader;
        this.info = info;
    }

    @Override
    public Object open(Uri uri, DataSpec spec) {
        return info;
    }
}
