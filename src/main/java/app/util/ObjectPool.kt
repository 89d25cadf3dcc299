/*
 * Keeps up to maxPoolSize reusable instances in a fixed array used as a stack: release pushes at
 * index size, and acquire pops from size - 1, so the most recently released object comes back
 * first.
 */
package app.util

open class ObjectPool<T : Any>(maxPoolSize: Int = 256) {

    val items: Array<Any?>
    var size = 0

    init {
        // Zero or negative sizes throw IllegalArgumentException.
        require(maxPoolSize > 0) {
            "The max pool size must be > 0"
        }
        items = arrayOfNulls(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // The vacated slot is cleared so the pool no longer references the handed-out object.
            items[lastPooledIndex] = null
            size--
            instance
        } else null
    }

    fun release(instance: T) {
        // When the pool is full, the instance is silently dropped.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    fun releaseUnique(instance: T): Boolean {
        val copy = items.copyOf(size)
        // Compares by identity over the occupied slots only. A duplicate throws
        // IllegalStateException; a full pool returns false.
        if (copy.any { it === instance }) {
            error("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
