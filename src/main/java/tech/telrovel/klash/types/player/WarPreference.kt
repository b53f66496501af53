package tech.telrovel.klash.types.player

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Player's war preference.
 *
 * Possible values:
 * ```
 * OUT
 * IN
 * ```
 */
@Serializable
public enum class WarPreference {
    @SerialName("out")
    OUT,

    @SerialName("in")
    IN
}
