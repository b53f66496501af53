package tech.telrovel.klash.types.league

import kotlinx.serialization.Serializable

/**
 *  Builder base league
 *
 *  @param name Name of the league
 *  @param id League ID
 */
@Serializable
data class BuilderBaseLeague(
    val name: String = "",
    val id: Int = 0
)
