package adinfo;

/**
 * The game id a SCAR adapter serves.
 */
public class AdConfig {
}
