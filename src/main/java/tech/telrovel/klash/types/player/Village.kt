package tech.telrovel.klash.types.player

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of the village.
 *
 * Possible values:
 * ```
 * clanCapital
 * builderBase
 * home
 * ```
 */
@Serializable
public enum class Village {
    @SerialName("clanCapital")
    CLAN_CAPITAL,

    @SerialName("builderBase")
    BUILDER_BASE,

    @SerialName("home")
    HOME
}
