package adinfo;

/**
 * Marks a SCAR adapter that loads full-screen ads.
 */
public interface AdLoadCallback {
}
