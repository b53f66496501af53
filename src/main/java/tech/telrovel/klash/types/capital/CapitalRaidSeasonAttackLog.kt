/*
 * Serializable raid attack log entry; every property has a default, so fields missing from input
 * decode as zero, null or an empty list.
 */
package tech.telrovel.klash.types.capital

import kotlinx.serialization.Serializable

@Serializable
data class CapitalRaidSeasonAttackLog(
    val attackCount: Int = 0,
    val defender: CapitalRaidSeasonClan? = null,
    val districtCount: Int = 0,
    val districts: List<CapitalRaidSeasonDistrict> = emptyList(),
    val districtsDestroyed: Int = 0,
)
