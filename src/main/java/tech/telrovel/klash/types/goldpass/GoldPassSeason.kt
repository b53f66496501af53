package tech.telrovel.klash.types.goldpass

import java.time.ZonedDateTime

import kotlinx.serialization.Serializable

import tech.telrovel.klash.serialize.ZonedDateTimeSerializer

/**
 * A verbose description of a Gold Pass season.
 *
 * @property endTime Gold Pass season end time.
 * @property startTime Gold Pass season start time.
 */
@Serializable
data class GoldPassSeason(
    @Serializable(ZonedDateTimeSerializer::class)
    val endTime: ZonedDateTime? = null,
    @Serializable(ZonedDateTimeSerializer::class)
    val startTime: ZonedDateTime? = null,
)
