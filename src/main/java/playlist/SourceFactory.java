/*
 * fork() makes the plain Source; the two-argument fork binds one to a loaded playlist.
 */
package playlist;

import streams.Source;

/**
 * Makes the Source that parses playlists, plain or for a loaded playlist.
 */
public interface SourceFactory {
    Source fork();

    Source fork(Loader loader, LoadInfo info);
}
