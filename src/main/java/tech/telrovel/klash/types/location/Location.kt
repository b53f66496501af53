package tech.telrovel.klash.types.location

import kotlinx.serialization.Serializable

/**
 * Location: a country or a region.
 *
 * @property countryCode Country code, for a country
 * @property id Location ID
 * @property isCountry Whether the location is a country
 * @property localizedName Localized name
 * @property name Location name
 */
@Serializable
data class Location(
    val countryCode: String? = null,
    val id: Int = 0,
    val isCountry: Boolean = false,
    val localizedName: String? = null,
    val name: String = "",
)
