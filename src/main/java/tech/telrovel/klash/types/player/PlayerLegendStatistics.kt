package tech.telrovel.klash.types.player

import kotlinx.serialization.Serializable

/**
 * Legend league results.
 *
 * @property bestBuilderBaseSeason Best builder base season of this player
 * @property bestSeason Best season of this player
 * @property currentSeason Current season of this player
 * @property legendTrophies Current number of legend trophies
 * @property previousBuilderBaseSeason Previous builder base season of this player
 * @property previousSeason Previous season of this player
 */
@Serializable
public data class PlayerLegendStatistics(
    val bestBuilderBaseSeason: LegendLeagueTournamentSeasonResult? = null,
    val bestSeason: LegendLeagueTournamentSeasonResult? = null,
    val currentSeason: LegendLeagueTournamentSeasonResult? = null,
    val legendTrophies: Int = 0,
    val previousBuilderBaseSeason: LegendLeagueTournamentSeasonResult? = null,
    val previousSeason: LegendLeagueTournamentSeasonResult? = null
)
