package tech.telrovel.klash.types.clan

import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.PlayerHouse
import tech.telrovel.klash.types.Role
import tech.telrovel.klash.types.league.BuilderBaseLeague
import tech.telrovel.klash.types.league.League

/**
 * Member of a clan.
 *
 * @property builderBaseLeague Builder base league
 * @property builderBaseTrophies Builder base trophies
 * @property clanRank Rank in the clan
 * @property donations Number of donations
 * @property donationsReceived Number of donations received
 * @property expLevel Player level
 * @property league Player league
 * @property name Player name
 * @property playerHouse Player house
 * @property previousClanRank Previous rank in the clan
 * @property role Role in the clan
 * @property tag Player tag
 * @property townHallLevel Town hall level
 * @property trophies Trophies
 */
@Serializable
data class ClanMember(
    val builderBaseLeague: BuilderBaseLeague? = null,
    val builderBaseTrophies: Int = 0,
    val clanRank: Int = 0,
    val donations: Int = 0,
    val donationsReceived: Int = 0,
    val expLevel: Int = 0,
    val league: League? = null,
    val name: String = "",
    val playerHouse: PlayerHouse? = null,
    val previousClanRank: Int = 0,
    val role: Role = Role.NOT_MEMBER,
    val tag: String = "",
    val townHallLevel: Int = 0,
    val trophies: Int = 0,
)
