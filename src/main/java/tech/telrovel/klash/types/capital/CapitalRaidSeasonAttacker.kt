/*
 * Serializable raid attacker with a name and tag, both optional when decoding.
 */
package tech.telrovel.klash.types.capital

import kotlinx.serialization.Serializable

@Serializable
data class CapitalRaidSeasonAttacker(val name: String = "", val tag: String = "")
