/*
 * Reads and writes a java.util.UUID as a JSON string in its text form, so a serializable model
 * field can hold a UUID directly.
 */
package tech.telrovel.klash.serialize

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for a [UUID] written as its text form.
 */
object UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("tech.telrovel.klash.UUID", PrimitiveKind.STRING)

    /**
     * UUID.fromString throws IllegalArgumentException on text that is not a UUID, which fails the
     * whole decode.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
}
