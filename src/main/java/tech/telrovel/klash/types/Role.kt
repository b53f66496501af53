/*
 * Maps each camelCase role string of the API to a constant through SerialName; an unlisted string
 * has no constant.
 */
package tech.telrovel.klash.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Role of a player in a clan.
 */
@Serializable
public enum class Role {
    @SerialName("notMember")
    NOT_MEMBER,

    @SerialName("member")
    MEMBER,

    @SerialName("admin")
    ADMIN,

    @SerialName("coLeader")
    CO_LEADER,

    @SerialName("leader")
    LEADER
}
