package playlist;

/**
 * Loads playlists for an HLS source.
 */
public interface Loader {
}
