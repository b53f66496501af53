package tech.telrovel.klash.types.clan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs
import tech.telrovel.klash.types.Label
import tech.telrovel.klash.types.league.CapitalLeague
import tech.telrovel.klash.types.league.WarLeague
import tech.telrovel.klash.types.location.Location

/**
 * Clan information.
 *
 * @property badgeURLs Clan badge URLs
 * @property capitalLeague Clan capital league
 * @property clanBuilderBasePoints Clan builder base points
 * @property clanCapitalPoints Clan capital points
 * @property clanLevel Clan level
 * @property clanPoints Clan points
 * @property description Clan description
 * @property isFamilyFriendly Whether the clan is family friendly
 * @property isWarLogPublic Whether the clan's war log is public
 * @property labels Clan labels
 * @property location Clan location
 * @property memberList Clan members
 * @property members Number of members
 * @property name Clan name
 * @property requiredBuilderBaseTrophies Builder base trophies required to join
 * @property requiredTownhallLevel Town hall level required to join
 * @property requiredTrophies Trophies required to join
 * @property tag Clan tag
 * @property type Who may join: `open`, `inviteOnly` or `closed`
 * @property warFrequency How often the clan wars
 * @property warLeague Clan war league
 * @property warLosses Number of wars lost
 * @property warTies Number of wars tied
 * @property warWinStreak Current war win streak
 * @property warWins Number of wars won
 */
@Serializable
data class Clan(
    @SerialName("badgeUrls")
    val badgeURLs: BadgeURLs? = null,
    val capitalLeague: CapitalLeague? = null,
    val clanBuilderBasePoints: Int = 0,
    val clanCapitalPoints: Int = 0,
    val clanLevel: Int = 0,
    val clanPoints: Int = 0,
    val description: String = "",
    val isFamilyFriendly: Boolean = false,
    val isWarLogPublic: Boolean = false,
    val labels: List<Label> = emptyList(),
    val location: Location? = null,
    val memberList: List<ClanMember> = emptyList(),
    val members: Int = 0,
    val name: String = "",
    val requiredBuilderBaseTrophies: Int = 0,
    val requiredTownhallLevel: Int = 0,
    val requiredTrophies: Int = 0,
    val tag: String = "",
    val type: String = "",
    val warFrequency: String = "",
    val warLeague: WarLeague? = null,
    val warLosses: Int = 0,
    val warTies: Int = 0,
    val warWinStreak: Int = 0,
    val warWins: Int = 0,
)
