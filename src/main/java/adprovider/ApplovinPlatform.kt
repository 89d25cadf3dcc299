/*
 * Compile-time string constant naming the AppLovin MAX mediation platform.
 */
package adprovider

object ApplovinPlatform {
    const val name = "applovin_max"
}
