/*
 * Describes a player's clan as decoded by kotlinx.serialization; every field has a default, so
 * absent keys still decode.
 */
package tech.telrovel.klash.types.player

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs

/**
 * The JSON key badgeUrls fills badgeURLs, which stays null when absent.
 */
@Serializable
data class PlayerClan(
    @SerialName("badgeUrls") val badgeURLs: BadgeURLs? = null,
    val clanLevel: Int = 0,
    val name: String = "",
    val tag: String = "",
)
