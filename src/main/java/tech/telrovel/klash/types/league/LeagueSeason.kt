package tech.telrovel.klash.types.league

import kotlinx.serialization.Serializable

/**
 * League season.
 */
@Serializable
data class LeagueSeason(
    val id: String = "",
)
