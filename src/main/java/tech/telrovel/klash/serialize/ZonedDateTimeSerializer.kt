/*
 * Converts between ZonedDateTime and the API's compact time strings with one fixed pattern,
 * keeping every parsed value in UTC.
 */
package tech.telrovel.klash.serialize

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for the API's times, such as `20240101T080000.000Z`, read as UTC.
 */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    /**
     * SSS needs exactly three millisecond digits; withZone makes formatting shift a value from
     * another zone to UTC, so 09:00 at +01:00 is written as 08:00 with Z.
     */
    private val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss.SSSX").withZone(ZoneOffset.UTC)

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("tech.telrovel.klash.ZonedDateTime", PrimitiveKind.STRING)

    /**
     * Text that does not match the pattern throws DateTimeParseException and fails the decode.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime =
        ZonedDateTime.parse(decoder.decodeString(), formatter).withZoneSameInstant(ZoneOffset.UTC)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) = encoder.encodeString(formatter.format(value))
}
