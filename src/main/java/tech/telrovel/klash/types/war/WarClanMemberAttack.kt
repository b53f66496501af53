package tech.telrovel.klash.types.war

import kotlinx.serialization.Serializable

/**
 * Represents an attack in a war.
 *
 * @property attackerTag tag of attacking clan member
 * @property defenderTag tag of defending clan member
 * @property destructionPercentage how much damage dealt, in percentage
 * @property duration duration of the attack
 * @property order order of attack
 * @property stars how many stars were earned from the attack
 */
@Serializable
public data class WarClanMemberAttack(
  val attackerTag: String = "",
  val defenderTag: String = "",
  val destructionPercentage: Double = 0.0,
  val duration: Int = 0,
  val order: Int = 0,
  val stars: Int = 0,
)
