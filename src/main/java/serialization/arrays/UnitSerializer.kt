/*
 * Serializes Unit by handing the descriptor, serialize and deserialize calls to one private
 * UnitSerializerImpl instance, so this object holds no logic of its own.
 */
package serialization.arrays

import serializers.Serializer
import encoding.Decoder
import encoding.Encoder

internal object UnitSerializer : Serializer<Unit> {
    private val delegate = UnitSerializerImpl()

    override val descriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        return delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
    }
}
