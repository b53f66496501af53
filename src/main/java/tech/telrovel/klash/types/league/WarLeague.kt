package tech.telrovel.klash.types.league

import kotlinx.serialization.Serializable

/**
 * War league object.
 *
 * @constructor create a [WarLeague] object.
 * @property id          war league ID.
 * @property name        war league name.
 */
@Serializable
data class WarLeague(
    val name: String = "",
    val id: Int = 0
)
