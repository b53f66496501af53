/*
 * Holds tiny, small and medium icon URLs; fields missing from decoded input become empty strings.
 */
package tech.telrovel.klash.types

import kotlinx.serialization.Serializable

@Serializable
data class IconURLs(val tiny: String = "", val small: String = "", val medium: String = "")
