package tech.telrovel.klash.types.capital

import kotlinx.serialization.Serializable

/**
 * A clan's capital raid season defense log.
 *
 * @property attackCount The number of attacks on this clan
 * @property attacker The attacking clan (null if not available)
 * @property districtCount The number of districts
 * @property districts The districts that were attacked
 * @property districtsDestroyed The number of districts destroyed on this clan
 */
@Serializable
data class CapitalRaidSeasonDefenseLog(
    val attackCount: Int = 0,
    val attacker: CapitalRaidSeasonClan? = null,
    val districtCount: Int = 0,
    val districts: List<CapitalRaidSeasonDistrict> = emptyList(),
    val districtsDestroyed: Int = 0,
)
