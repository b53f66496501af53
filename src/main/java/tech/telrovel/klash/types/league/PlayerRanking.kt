package tech.telrovel.klash.types.league

import kotlinx.serialization.Serializable

/**
 * Player ranking
 */
@Serializable
data class PlayerRanking(
    val attackWins: Int = 0,
    val clan: PlayerRankingClan? = null,
    val defenseWins: Int = 0,
    val expLevel: Int = 0,
    val league: League? = null,
    val name: String = "",
    val previousRank: Int = 0,
    val rank: Int = 0,
    val tag: String = "",
    val trophies: Int = 0,
)
