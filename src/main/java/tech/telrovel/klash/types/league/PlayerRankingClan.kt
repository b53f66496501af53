package tech.telrovel.klash.types.league

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs

/**
 * Player ranking clan object.
 *
 * @property badgeURLs [BadgeURLs] object.
 * @property name clan name.
 * @property tag clan tag.
 * @constructor create a [PlayerRankingClan] object.
 */
@Serializable
data class PlayerRankingClan(
    @SerialName("badgeUrls") val badgeURLs: BadgeURLs? = null,
    val name: String = "",
    val tag: String = ""
)
