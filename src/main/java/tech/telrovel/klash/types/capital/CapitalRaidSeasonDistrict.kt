package tech.telrovel.klash.types.capital

import kotlinx.serialization.Serializable

/**
 * A district attacked in a capital raid season.
 *
 * @property attackCount Number of attacks on the district
 * @property attacks Attacks on the district
 * @property destructionPercent Destruction dealt, in percent
 * @property districtHallLevel District hall level
 * @property id District ID
 * @property name District name
 * @property stars Stars earned
 * @property totalLooted Capital resources looted
 */
@Serializable
data class CapitalRaidSeasonDistrict(
    val attackCount: Int = 0,
    val attacks: List<CapitalRaidSeasonAttack> = emptyList(),
    val destructionPercent: Int = 0,
    val districtHallLevel: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val stars: Int = 0,
    val totalLooted: Int = 0,
)
