package tech.telrovel.klash.types.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs

/**
 * A clan's place in a location's ranking by clan builder base points.
 *
 * @property badgeURLs Clan badge URLs
 * @property clanBuilderBasePoints Clan's clan builder base points
 * @property clanLevel Clan level
 * @property location Clan location
 * @property members Number of members
 * @property name Clan name
 * @property previousRank Rank in the previous ranking
 * @property rank Rank in this ranking
 * @property tag Clan tag
 */
@Serializable
data class ClanBuilderBaseRanking(
    @SerialName("badgeUrls")
    val badgeURLs: BadgeURLs? = null,
    val clanBuilderBasePoints: Int = 0,
    val clanLevel: Int = 0,
    val location: Location? = null,
    val members: Int = 0,
    val name: String = "",
    val previousRank: Int = 0,
    val rank: Int = 0,
    val tag: String = "",
)
