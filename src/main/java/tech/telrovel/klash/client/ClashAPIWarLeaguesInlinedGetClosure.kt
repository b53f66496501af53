/*
 * Runs one prepared HTTP call synchronously and turns the outcome into an Either. Transport
 * failures become a request error, the api's response check may stop the chain with its own error,
 * and a body that passes is decoded as a page of war leagues; the api instance supplies the
 * logger, the checker and the JSON decoder.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.WarLeague
import tech.telrovel.klash.types.pagination.Page

/**
 * Call that returns either an [ClashAPIError] or a [WarLeague] paginated response.
 *
 * @param httpCall HTTP call
 * @property api API instance
 */
internal class ClashAPIWarLeaguesInlinedGetClosure(
    private val httpCall: Call,
    private val api: ClashAPI,
) : Callable<Either<ClashAPIError, Page<WarLeague>>> {
    override fun call(): Either<ClashAPIError, Page<WarLeague>> =
        Either.catch(httpCall::execute).mapLeft { throwable ->
            api.log.error("Caught exception making request", throwable)

            // A throwable without a message falls back to the logged text, so the error never
            // carries null.
            ClashAPIError.RequestError(throwable.message ?: "Caught exception making request")
        }.flatMap { response ->
            response.use {
                // use closes the response when this block ends, whether checkResponse or decoding
                // fails or succeeds.
                api.checkResponse(response).flatMap { okResponse ->
                    Either.catch {
                        // body.string() reads the whole body into memory, and any failure reading
                        // or parsing it becomes a DeserializationError.
                        api.json.decodeFromString(
                            Page.serializer(WarLeague.serializer()),
                            okResponse.body.string(),
                        )
                    }.mapLeft { throwable ->
                        api.log.error("Caught exception deserializing response", throwable)

                        ClashAPIError.DeserializationError(
                            throwable.message ?: "Caught exception deserializing response",
                        )
                    }
                }
            }
        }
}
