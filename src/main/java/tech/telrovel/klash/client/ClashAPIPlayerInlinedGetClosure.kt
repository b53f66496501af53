/*
 * Runs the same flow as the clan member callable but decodes a single Player: the call runs
 * synchronously, and a failure to send, a rejection by api.checkResponse, or a body that cannot be
 * decoded each come back as a ClashAPIError on the left.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.player.Player

/**
 * Callable to make the request for a player.
 */
class ClashAPIPlayerInlinedGetClosure(private val call: Call, private val api: ClashAPI) : Callable<Either<ClashAPIError, Player>> {
    override fun call(): Either<ClashAPIError, Player> {
        val response = Either.catch(call::execute)
                .mapLeft { throwable ->
                    api.log.error("Caught exception making request", throwable)
                    // A throwable with no message falls back to the fixed text, so the error
                    // always carries a description.
                    ClashAPIError.RequestError(throwable.message ?: "Caught exception making request")
                }

        return response.flatMap { response ->
            response.use {
                api.checkResponse(it).flatMap { response ->
                    val body = response.body.string()
                    // Decoding runs only after checkResponse returns a right value, so responses
                    // it rejects are never parsed as a Player.
                    Either.catch { api.json.decodeFromString(Player.serializer(), body) }
                            .mapLeft { throwable ->
                                api.log.error("Caught exception deserializing response", throwable)
                                ClashAPIError.DeserializationError(
                                        throwable.message ?: "Caught exception deserializing response")
                            }
                }
            }
        }
    }
}
