package app.stats

import navigation.UriPattern

/** Returns true for keys that the [store] does not contain. */
class MissingKeyFilter(val store: UriPattern, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val key = input as String
        when (kind) {
            0 -> {
                // Both kinds give the same result: true when the key is absent from the store's
                // keys.
                return !store.keys().contains(key)
            }
            else -> {
                return !store.keys().contains(key)
            }
        }
    }
}
