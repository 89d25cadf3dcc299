/*
 * Serializes FloatArray through the shared primitive-array serializer. On decoding, each float
 * element is appended to a FloatArrayBuilder. On encoding, only the first anotherSize entries are
 * written, each at its own index.
 */
package serialization.arrays

import encoding.CompositeDecoder
import encoding.CompositeEncoder

internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray,
        FloatArrayBuilder>(FloatSerializer) {
    override fun FloatArray.collectionSize(): Int = size

    override fun CompositeDecoder.readElement(
        index: Int,
        builder: FloatArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decodeFloatElement(descriptor, index))
    }

    /**
     * The builder starts from the array's own contents, with its full length as the size, so
     * decoded elements follow the existing ones.
     */
    override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder().also {
        it.elements = this
        it.size = this.size
        it.ensureCapacity(10)
    }

    override fun empty(): FloatArray = FloatArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: FloatArray, anotherSize: Int) {
        for (index in 0 until anotherSize) {
            encoder.encodeFloatElement(descriptor, index, content[index])
        }
    }
}
