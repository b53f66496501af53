package tech.telrovel.klash.types.league

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.IconURLs

/**
 * League of players.
 */
@Serializable
data class League(
    @SerialName("iconUrls")
    val iconURLs: IconURLs? = null,
    val id: Int = 0,
    val name: String = "",
)
