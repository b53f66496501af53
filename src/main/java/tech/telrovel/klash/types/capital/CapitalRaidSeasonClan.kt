package tech.telrovel.klash.types.capital

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs

/**
 * Clan in a capital raid season.
 */
@Serializable
data class CapitalRaidSeasonClan(
    /** Clan badge URLs */
    @SerialName("badgeUrls")
    val badgeURLs: BadgeURLs? = null,
    /** Clan level */
    val level: Int = 0,
    /** Clan name */
    val name: String = "",
    /** Clan tag */
    val tag: String = "",
)
