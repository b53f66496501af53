package tech.telrovel.klash.types.league

import kotlinx.serialization.Serializable

/**
 *  Capital league
 *
 *  @param id Capital league ID
 *  @param name Capital league name
 */
@Serializable
data class CapitalLeague(
    val id: Int = 0,
    val name: String = ""
)
