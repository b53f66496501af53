package tech.telrovel.klash.types.cwl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs

/**
 * A clan war league group.
 *
 * @property clans Clans in the group
 * @property rounds Rounds of the group
 * @property season Season, such as `2024-01`
 * @property state Group state
 * @property tag Group tag
 */
@Serializable
data class ClanWarLeagueGroup(
    val clans: List<LeagueClan> = emptyList(),
    val rounds: List<Round> = emptyList(),
    val season: String = "",
    val state: String = "",
    val tag: String = "",
) {
    /**
     * A clan in a clan war league group.
     *
     * @property badgeURLs Clan badge URLs
     * @property clanLevel Clan level
     * @property name Clan name
     * @property tag Clan tag
     */
    @Serializable
    data class LeagueClan(
        @SerialName("badgeUrls")
        val badgeURLs: BadgeURLs? = null,
        val clanLevel: Int = 0,
        val name: String = "",
        val tag: String = "",
    )

    /**
     * A round of a clan war league group.
     *
     * @property warTags Tags of the round's wars, each fetched with `ClashAPI.leagueWar`
     */
    @Serializable
    data class Round(val warTags: List<String> = emptyList())
}
