/*
 * Collects shorts in a growable ShortArray. The size field counts the filled slots, and build
 * copies only those slots into a new ShortArrayContainer.
 */
package serialization.arrays

import containers.ShortArrayContainer
import kotlin.math.max

internal class ShortArrayBuilder : PrimitiveArrayBuilder<ShortArrayContainer>() {
    internal var elements: ShortArray = ShortArray(0)

    override var size: Int = 0

    override fun build() = ShortArrayContainer(elements.copyOf(size))

    public override fun ensureCapacity(requiredCapacity: Int) {
        if (elements.size < requiredCapacity) {
            // Capacity at least doubles, so appends rarely copy. For example, capacity 4 with 5
            // required grows to max(5, 8) = 8.
            val newSize = max(requiredCapacity, elements.size * 2)
            elements = elements.copyOf(newSize)
        }
    }

    internal fun append(element: Short) {
        ensureCapacity()
        elements[size++] = element
    }
}
