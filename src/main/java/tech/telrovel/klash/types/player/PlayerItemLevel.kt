package tech.telrovel.klash.types.player

import kotlinx.serialization.Serializable

/**
 * Player item level.
 *
 * @param equipment The hero's equipment.
 * @param level The item's level.
 * @param maxLevel The item's maximum level.
 * @param name The item's name.
 * @param superTroopIsActive Is this super troop active.
 * @param village Village, home or builder, where the item is located.
 */
@Serializable data class PlayerItemLevel(
    val equipment: List<HeroEquipment> = listOf(),
    val level: Int = 0,
    val maxLevel: Int = 0,
    val name: String = "",
    val superTroopIsActive: Boolean = false,
    val village: Village = Village.HOME
)
