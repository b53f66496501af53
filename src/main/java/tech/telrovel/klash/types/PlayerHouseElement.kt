package tech.telrovel.klash.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Player house element.
 *
 * @property id The element's id.
 * @property type The type of the element.
 */
@Serializable
data class PlayerHouseElement(
  val id: Int = 0,
  val type: Type = Type.GROUND
) {
  /**
   * The type of the player house element.
   */
  enum class Type {
    /**
     * Ground.
     */
    @SerialName("ground")
    GROUND,
    /**
     * Roof.
     */
    @SerialName("roof")
    ROOF,
    /**
     * Foot.
     */
    @SerialName("foot")
    FOOT,
    /**
     * Decorative.
     */
    @SerialName("deco")
    DECO
  }
}
