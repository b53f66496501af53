package tech.telrovel.klash.types.war

import java.time.ZonedDateTime

import kotlinx.serialization.Serializable

import tech.telrovel.klash.serialize.ZonedDateTimeSerializer

/**
 * A clan war.
 *
 * @property attacksPerMember Number of attacks per member
 * @property clan Clan data
 * @property endTime War end time
 * @property opponent Opponent clan data
 * @property preparationStartTime Preparation day start time
 * @property startTime Battle day start time
 * @property state War state: `notInWar`, `preparation`, `inWar` or `warEnded`
 * @property teamSize Clan team size
 */
@Serializable
public data class War(
    public val attacksPerMember: Int = 0,
    public val clan: WarLogClan? = null,
    @Serializable(ZonedDateTimeSerializer::class)
    public val endTime: ZonedDateTime? = null,
    public val opponent: WarLogClan? = null,
    @Serializable(ZonedDateTimeSerializer::class)
    public val preparationStartTime: ZonedDateTime? = null,
    @Serializable(ZonedDateTimeSerializer::class)
    public val startTime: ZonedDateTime? = null,
    public val state: String = "",
    public val teamSize: Int = 0,
)
