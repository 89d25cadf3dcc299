/*
 * A map-backed lookup in which an absent key gives null.
 */
package lookup

/**
 * Looks up a value by its key, e.g. an enum constant by its printable name.
 */
open class KeyLookup<K, V>(private val values: Map<K, V>) {
    fun fromString(key: K): V? = values[key]
}
