package playlist;

/**
 * The playlist a Loader loads.
 */
public class LoadInfo {
}
