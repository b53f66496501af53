package tech.telrovel.klash.types.player

import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.Label
import tech.telrovel.klash.types.PlayerHouse
import tech.telrovel.klash.types.Role
import tech.telrovel.klash.types.league.BuilderBaseLeague
import tech.telrovel.klash.types.league.League

/**
 * Player information.
 *
 * @property achievements Achievements
 * @property attackWins Number of attack wins
 * @property bestBuilderBaseTrophies Best builder base trophies
 * @property bestTrophies Best trophies
 * @property builderBaseLeague Builder base league
 * @property builderBaseTrophies Builder base trophies
 * @property builderHallLevel Builder hall level
 * @property clan Clan the player is a member of
 * @property clanCapitalContributions Clan capital contributions
 * @property defenseWins Number of defense wins
 * @property donations Number of donations
 * @property donationsReceived Number of donations received
 * @property expLevel Player level
 * @property heroes Player heroes
 * @property heroEquipment Player hero equipment
 * @property labels Labels
 * @property legendStatistics Legend statistics
 * @property league Player league
 * @property name Player name
 * @property playerHouse Player house
 * @property role Player's role in the clan
 * @property spells Player spells
 * @property tag Player tag
 * @property townHallLevel Player TH level
 * @property townHallWeaponLevel Player town hall weapon level
 * @property troops Player troops
 * @property trophies Player trophies
 * @property warPreference War preference
 * @property warStars War stars collected
 */
@Serializable
public data class Player(
    public val achievements: List<PlayerAchievementProgress> = listOf(),
    public val attackWins: Int = 0,
    public val bestBuilderBaseTrophies: Int = 0,
    public val bestTrophies: Int = 0,
    public val builderBaseLeague: BuilderBaseLeague? = null,
    public val builderBaseTrophies: Int = 0,
    public val builderHallLevel: Int = 0,
    public val clan: PlayerClan? = null,
    public val clanCapitalContributions: Int = 0,
    public val defenseWins: Int = 0,
    public val donations: Int = 0,
    public val donationsReceived: Int = 0,
    public val expLevel: Int = 0,
    public val heroes: List<PlayerItemLevel> = listOf(),
    public val heroEquipment: List<HeroEquipment> = listOf(),
    public val labels: List<Label> = listOf(),
    public val league: League? = null,
    public val legendStatistics: PlayerLegendStatistics? = null,
    public val name: String = "",
    public val playerHouse: PlayerHouse? = null,
    public val role: Role = Role.NOT_MEMBER,
    public val spells: List<PlayerItemLevel> = listOf(),
    public val tag: String = "",
    public val townHallLevel: Int = 0,
    public val townHallWeaponLevel: Int = 0,
    public val troops: List<PlayerItemLevel> = listOf(),
    public val trophies: Int = 0,
    public val warPreference: WarPreference = WarPreference.OUT,
    public val warStars: Int = 0,
) {
    public companion object
}
