package tech.telrovel.klash.types.capital

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import tech.telrovel.klash.serialize.ZonedDateTimeSerializer

/**
 * A clan's capital raid season (a raid weekend).
 *
 * @property attackLog The clan's raids on other clans
 * @property capitalTotalLoot Capital resources looted in all
 * @property defenseLog Other clans' raids on the clan
 * @property defensiveReward Raid medals earned from defense
 * @property endTime Raid weekend end time
 * @property enemyDistrictsDestroyed Number of enemy districts destroyed
 * @property members Members' statistics
 * @property offensiveReward Raid medals earned from attacks
 * @property raidsCompleted Number of raids completed
 * @property startTime Raid weekend start time
 * @property state Season state: `ongoing` or `ended`
 * @property totalAttacks Number of attacks made
 */
@Serializable
data class CapitalRaidSeason(
    val attackLog: List<CapitalRaidSeasonAttackLog> = emptyList(),
    val capitalTotalLoot: Int = 0,
    val defenseLog: List<CapitalRaidSeasonDefenseLog> = emptyList(),
    val defensiveReward: Int = 0,
    @Serializable(ZonedDateTimeSerializer::class)
    val endTime: ZonedDateTime? = null,
    val enemyDistrictsDestroyed: Int = 0,
    val members: List<CapitalRaidSeasonMember> = emptyList(),
    val offensiveReward: Int = 0,
    val raidsCompleted: Int = 0,
    @Serializable(ZonedDateTimeSerializer::class)
    val startTime: ZonedDateTime? = null,
    val state: String = "",
    val totalAttacks: Int = 0,
)
