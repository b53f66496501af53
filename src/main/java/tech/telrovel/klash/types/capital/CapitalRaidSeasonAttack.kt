package tech.telrovel.klash.types.capital

import kotlinx.serialization.Serializable

/**
 * An attack on a district in a capital raid season.
 *
 * @property attacker The attacking player
 * @property destructionPercent Destruction dealt, in percent
 * @property stars Stars earned
 */
@Serializable
data class CapitalRaidSeasonAttack(
    val attacker: CapitalRaidSeasonAttacker? = null,
    val destructionPercent: Int = 0,
    val stars: Int = 0,
)
