package tech.telrovel.klash.types.player

import kotlinx.serialization.Serializable

/**
 * Legend league tournament season result.
 */
@Serializable
data class LegendLeagueTournamentSeasonResult(
    val trophies: Int = 0,
    val id: String = "",
    val rank: Int = 0,
)
