/*
 * Maps the API's lower-case war results win, lose and tie to constants.
 */
package tech.telrovel.klash.types.war

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of a war.
 */
@Serializable
public enum class Result {
    @SerialName("win")
    WIN,

    @SerialName("lose")
    LOSE,

    @SerialName("tie")
    TIE
}
