/*
 * Holds one compile-time string constant used as a source name.
 */
package adprovider

object DefaultAdSource {
    const val name = "custom"
}
