package tech.telrovel.klash.client.internal

import java.util.UUID
import kotlinx.serialization.Serializable
import tech.telrovel.klash.serialize.UUIDSerializer

/**
 * An API key on the developer site.
 *
 * @property cidrRanges IP address ranges allowed to use the key
 * @property description Key description
 * @property id Key ID
 * @property key The key itself, the token sent to the API
 * @property name Key name
 */
@Serializable
data class Key(
    val cidrRanges: List<String> = emptyList(),
    val description: String = "",
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID(0L, 0L),
    val key: String = "",
    val name: String = "",
)
