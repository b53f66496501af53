package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.CapitalLeague

/**
 * A [Callable] that makes a request to the API for a single [CapitalLeague].
 *
 * @property call The OkHttp [Call] to make
 * @property api The API client
 */
class ClashAPICapitalLeagueInlinedGetClosure(private val call: Call, private val api: ClashAPI) :
    Callable<Either<ClashAPIError, CapitalLeague>> {
    /** @inheritDoc */
    override fun call(): Either<ClashAPIError, CapitalLeague> =
        Either.catch { call.execute() }
            // Catch any exceptions from making the request and map them to a ClashAPIError.RequestError
            .mapLeft { t ->
                api.log.error("Caught exception making request", t)
                // Throwable.message can be null, so a fixed fallback keeps the error text present.
                ClashAPIError.RequestError(t.message ?: "Caught exception making request")
            }
            // Check the response before reading it. The response is closed once this block is done.
            .flatMap { response ->
                response.use {
                    // The body is read while the response is still open inside use. A Left from
                    // checkResponse skips both reading and decoding.
                    api.checkResponse(it)
                        // Take the response body and attempt to deserialize it into a CapitalLeague. If anything goes
                        // wrong here, we'll map the error to a ClashAPIError.DeserializationError.
                        .map { r -> r.body.string() }
                        .flatMap { body ->
                            Either.catch {
                                // The type argument picks the deserializer, so a body that doesn't
                                // fit CapitalLeague throws here and becomes a Left.
                                api.json.decodeFromString<CapitalLeague>(body)
                            }
                                // Catch any exceptions from deserializing the response and map them to a
                                // ClashAPIError.DeserializationError
                                .mapLeft { t ->
                                    api.log.error("Caught exception deserializing response", t)
                                    // This uses the same null-message fallback as the request
                                    // error.
                                    ClashAPIError.DeserializationError(t.message ?: "Caught exception deserializing response")
                                }
                        }
                }
            }
}
