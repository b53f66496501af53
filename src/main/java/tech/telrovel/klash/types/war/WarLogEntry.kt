package tech.telrovel.klash.types.war

import java.time.ZonedDateTime

import kotlinx.serialization.Serializable

import tech.telrovel.klash.serialize.ZonedDateTimeSerializer

/**
 * Clash of Clans war log entry.
 *
 *  @property attacksPerMember Number of attacks per member
 *  @property clan Clan data
 *  @property endTime War end time
 *  @property opponent Opponent clan data
 *  @property result Result of war
 *  @property teamSize Clan team size
 */
@Serializable
public data class WarLogEntry(
    public val attacksPerMember: Int = 0,
    public val clan: WarLogClan? = null,
    @Serializable(ZonedDateTimeSerializer::class)
    public val endTime: ZonedDateTime? = null,
    public val opponent: WarLogClan? = null,
    public val result: Result? = null,
    public val teamSize: Int = 0,
) {
    /**
     * Clash of Clans war log entry.
     *
     * @see [WarLogEntry]
     */
    public companion object
}
