package tech.telrovel.klash.types.location

import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.league.BuilderBaseLeague
import tech.telrovel.klash.types.league.PlayerRankingClan

/**
 * A player's place in a location's ranking by builder base trophies.
 *
 * @property builderBaseLeague Builder base league
 * @property builderBaseTrophies Builder base trophies
 * @property clan Player's clan, omitted if the player is in none
 * @property expLevel Player level
 * @property name Player name
 * @property previousRank Rank in the previous ranking
 * @property rank Rank in this ranking
 * @property tag Player tag
 */
@Serializable
data class PlayerBuilderBaseRanking(
    val builderBaseLeague: BuilderBaseLeague? = null,
    val builderBaseTrophies: Int = 0,
    val clan: PlayerRankingClan? = null,
    val expLevel: Int = 0,
    val name: String = "",
    val previousRank: Int = 0,
    val rank: Int = 0,
    val tag: String = "",
)
