package tech.telrovel.klash.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Label.
 *
 * @property id Label ID
 * @property name Name of the label
 * @property iconURLs URLs to the label icon
 */
@Serializable
data class Label(
    val id: Int = 0,
    val name: String = "",
    @SerialName("iconUrls")
    val iconURLs: IconURLs? = null
)
