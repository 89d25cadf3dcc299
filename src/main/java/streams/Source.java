/*
 * open takes a uri and a data spec and returns untyped parsed content.
 */
package streams;

import android.net.Uri;

import java.io.IOException;

/**
 * Parses what a uri holds into a manifest or playlist.
 */
public interface Source {
    Object open(Uri uri, DataSpec spec) throws IOException;
}
