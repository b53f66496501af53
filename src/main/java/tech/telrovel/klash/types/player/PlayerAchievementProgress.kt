package tech.telrovel.klash.types.player

import kotlinx.serialization.Serializable

/**
 * A player's progress in an achievement.
 *
 * @property completionInfo Text about the achievement's completion
 * @property info Text about the achievement
 * @property name Name of the achievement
 * @property stars Stars earned in the achievement
 * @property target Value to reach for the next star
 * @property value Value reached
 * @property village Village the achievement belongs to
 */
@Serializable
data class PlayerAchievementProgress(
    val completionInfo: String? = null,
    val info: String = "",
    val name: String = "",
    val stars: Int = 0,
    val target: Int = 0,
    val value: Int = 0,
    val village: Village = Village.HOME,
)
