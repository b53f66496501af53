package tech.telrovel.klash.types.war

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.telrovel.klash.types.BadgeURLs

/**
 * A clan in a war, as the war log and a war both carry it (the API has one type for both; the war log
 * leaves out the members).
 *
 * @property attacks Number of attacks made
 * @property badgeURLs Clan badge URLs
 * @property clanLevel Clan level
 * @property destructionPercentage Destruction dealt, in percent
 * @property expEarned Clan experience earned
 * @property members Clan members in the war
 * @property name Clan name
 * @property stars Stars earned
 * @property tag Clan tag
 */
@Serializable
public data class WarLogClan(
    public val attacks: Int = 0,
    @SerialName("badgeUrls")
    public val badgeURLs: BadgeURLs? = null,
    public val clanLevel: Int = 0,
    public val destructionPercentage: Double = 0.0,
    public val expEarned: Int = 0,
    public val members: List<WarClanMember> = emptyList(),
    public val name: String = "",
    public val stars: Int = 0,
    public val tag: String = "",
)
