package tech.telrovel.klash.types.location

import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.league.League
import tech.telrovel.klash.types.league.PlayerRankingClan

/**
 * Player ranking.
 *
 * A location's player ranking is a list of players in a location sorted by trophies.
 *
 * @property attackWins amount of attack wins of player in current season
 * @property clan some information about player's clan. If player is not in any clan this field is
 *   omitted
 * @property defenseWins amount of defense wins of player in current season
 * @property expLevel level of player
 * @property league current league of player
 * @property name current name of player
 * @property previousRank ranking of player in previous player ranking
 * @property rank ranking of player in current player rankings
 * @property tag unique identifier for a player. Tag is a case insensitive string made up of the
 *   hashtag followed by alphanumeric characters (0-9, A-Z)
 * @property trophies number of trophies the player has
 */
@Serializable
public data class PlayerRanking(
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
