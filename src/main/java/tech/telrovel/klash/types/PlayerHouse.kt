package tech.telrovel.klash.types

import kotlinx.serialization.Serializable

/**
 * Player house.
 *
 * @property elements List of player house elements
 */
@Serializable
data class PlayerHouse(val elements: List<PlayerHouseElement> = emptyList())
