/*
 * Serializes a ShortArrayContainer one short at a time through inline element encoders and
 * decoders. ShortArrayBuilder collects the decoded values before they are wrapped back into a
 * container.
 */
package serialization.arrays

import containers.ShortArrayContainer
import encoding.CompositeDecoder
import encoding.CompositeEncoder

internal object ShortArraySerializer :
    PrimitiveArraySerializer<Short, ShortArrayContainer, ShortArrayBuilder>(ShortSerializer) {
    override fun ShortArrayContainer.collectionSize(): Int = elements.size

    override fun CompositeDecoder.readElement(index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        val element = decodeInlineElement(descriptor, index).decodeShort()
        builder.append(element)
    }

    /**
     * The builder takes the container's array itself, not a copy. It is only replaced by a larger
     * copy when it has fewer than 10 slots; for example, 3 elements grow to max(10, 6) = 10.
     */
    override fun ShortArrayContainer.toBuilder(): ShortArrayBuilder = ShortArrayBuilder().also {
        it.elements = elements
        it.size = elements.size
        it.ensureCapacity(10)
    }

    override fun empty(): ShortArrayContainer = ShortArrayContainer(ShortArray(0))

    override fun writeContent(encoder: CompositeEncoder, container: ShortArrayContainer, anotherSize: Int) {
        for (index in 0 until anotherSize) {
            val bin = encoder.encodeInlineElement(descriptor, index)
            bin.encodeShort(container.elements[index])
        }
    }
}
