/*
 * Holds one string constant, inlined wherever name is read.
 */
package adprovider

object ApplovinProvider {
    // The network name AppLovin MAX gives its own ads
    const val name = "AppLovin"
}
