/*
 * Holds the ad unit id that a full-screen SCAR placement loads.
 */
package admeta;

/**
 * The placement of a SCAR full-screen ad: its ad unit id.
 */
public class FullScreenAdConfig {
    public String adUnitId;
}
