package tech.telrovel.klash.types.capital

import kotlinx.serialization.Serializable

/**
 * Clan member statistics for a single capital raid weekend.
 *
 * @property attackLimit Number of allocated attacks during the raid weekend.
 * @property attacks Number of completed attacks.
 * @property bonusAttackLimit Number of allocated bonus attacks during the raid weekend.
 * @property capitalResourcesLooted Total capital resources looted by the member.
 * @property name Name of the member.
 * @property tag Unique player tag.
 */
@Serializable
data class CapitalRaidSeasonMember(
    val attackLimit: Int = 0,
    val attacks: Int = 0,
    val bonusAttackLimit: Int = 0,
    val capitalResourcesLooted: Int = 0,
    val name: String = "",
    val tag: String = "",
)
