/*
 * Runs one prepared HTTP call synchronously and returns its result as an Either holding a
 * BuilderBaseLeague. If execute throws, the result is a RequestError. Otherwise the response goes
 * through api.checkResponse, and its body is decoded with api.json. A decoding failure becomes a
 * DeserializationError. As a Callable, it can run on an executor, and each instance serves one
 * request.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.BuilderBaseLeague
import java.util.concurrent.Callable

/**
 * Get builder-base league.
 *
 * @property call HTTP client call instance
 * @property api ClashAPI instance
 */
class ClashAPIBuilderBaseLeagueInlinedGetClosure(private val call: Call, private val api: ClashAPI) :
    Callable<Either<ClashAPIError, BuilderBaseLeague>> {
    /**
     * @inheritDoc
     *
     * @return the builder-base league, or an error
     */
    override fun call(): Either<ClashAPIError, BuilderBaseLeague> = (
        Either.catch {
            // This blocks the current thread until the server answers or the request fails.
            call.execute()
        }.mapLeft {
            api.log.error("Caught exception making request", it)
            // A throwable's message can be null, so a fixed fallback text keeps the error
            // readable.
            ClashAPIError.RequestError(it.message ?: "Caught exception making request")
        }.flatMap { response ->
            response.use { useResponse ->
                api.checkResponse(useResponse).flatMap {
                    // This runs only when checkResponse returns Right, and inside use, so the body
                    // is read before the response closes.
                    Either.catch {
                        api.json.decodeFromString<BuilderBaseLeague>(it.body.string())
                    }.mapLeft { throwable ->
                        api.log.error("Caught exception deserializing response", throwable)
                        // Failures while reading or parsing are reported apart from RequestError.
                        ClashAPIError.DeserializationError(
                            throwable.message ?: "Caught exception deserializing response"
                        )
                    }
                }
            }
        }
    )
}
