package tech.telrovel.klash.types.error

import kotlinx.serialization.Serializable

/**
 * Client API error.
 *
 * @property reason Reason the error occurred.
 * @property message Error message.
 * @property type Type of error.
 */
@Serializable
data class ClientError(
    val reason: String = "",
    val message: String = "",
    val type: String = "",
)
