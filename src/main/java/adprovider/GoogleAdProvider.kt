/*
 * Compile-time string constant naming the Google AdMob provider.
 */
package adprovider

object GoogleAdProvider {
    const val name = "google_admob"
}
