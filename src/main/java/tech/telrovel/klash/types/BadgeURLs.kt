/*
 * Holds small, medium and large badge URLs; fields missing from decoded input become empty
 * strings.
 */
package tech.telrovel.klash.types

import kotlinx.serialization.Serializable

@Serializable
data class BadgeURLs(val small: String = "", val medium: String = "", val large: String = "")
