package tech.telrovel.klash.types.player

import kotlinx.serialization.Serializable

/**
 * Hero equipment.
 */
@Serializable
data class HeroEquipment(
    val level: Int = 0,
    val maxLevel: Int = 0,
    val name: String = "",
    val village: Village = Village.HOME,
)
