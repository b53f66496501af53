package tech.telrovel.klash.types

import kotlinx.serialization.Serializable

/**
 * Access code to API token response.
 *
 * @property tag Player tag.
 * @property token API token.
 * @property status Status of the request.
 */
@Serializable
data class TokenResponse(
  val tag: String = "",
  val token: String = "",
  val status: String = ""
)
