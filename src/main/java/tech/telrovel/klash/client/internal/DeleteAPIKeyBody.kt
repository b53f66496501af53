/*
 * Serializable body with a single UUID field, which is encoded and decoded through UUIDSerializer.
 */
package tech.telrovel.klash.client.internal

import java.util.UUID
import kotlinx.serialization.Serializable
import tech.telrovel.klash.serialize.UUIDSerializer

@Serializable
internal data class DeleteAPIKeyBody(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID
)
