package tech.telrovel.klash.types.war

import kotlinx.serialization.Serializable

/**
 * A clan member in a war.
 *
 * @property attacks Attacks the member made
 * @property bestOpponentAttack Best attack on the member
 * @property mapPosition Position on the war map
 * @property name Player name
 * @property opponentAttacks Number of attacks on the member
 * @property tag Player tag
 * @property townhallLevel Town hall level
 */
@Serializable
public data class WarClanMember(
    public val attacks: List<WarClanMemberAttack> = emptyList(),
    public val bestOpponentAttack: WarClanMemberAttack? = null,
    public val mapPosition: Int = 0,
    public val name: String = "",
    public val opponentAttacks: Int = 0,
    public val tag: String = "",
    public val townhallLevel: Int = 0,
)
