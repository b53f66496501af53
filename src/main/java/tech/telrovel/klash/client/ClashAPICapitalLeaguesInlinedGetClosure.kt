/*
 * Executes one prepared OkHttp call and returns either a ClashAPIError or a decoded page of
 * CapitalLeague values. It uses the client's response check, JSON decoder and logger, and each
 * failing stage maps to its own error type.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.CapitalLeague
import tech.telrovel.klash.types.pagination.Page

class ClashAPICapitalLeaguesInlinedGetClosure(private val call: Call, private val api: ClashAPI) :
    Callable<Either<ClashAPIError, Page<CapitalLeague>>> {
    override fun call(): Either<ClashAPIError, Page<CapitalLeague>> =
        Either.catch { call.execute() }
            .mapLeft { t ->
                api.log.error("Caught exception making request", t)
                // A null exception message falls back to this fixed text, so the error always
                // carries a message.
                ClashAPIError.RequestError(t.message ?: "Caught exception making request")
            }
            .flatMap { response ->
                response.use {
                    // `use` closes the response once checking and decoding finish, whether they
                    // succeed or fail.
                    api.checkResponse(it)
                        .map { r -> r.body.string() }
                        .flatMap { body ->
                            Either.catch {
                                api.json.decodeFromString<Page<CapitalLeague>>(body)
                            }
                                .mapLeft { t ->
                                    api.log.error("Caught exception deserializing response", t)
                                    ClashAPIError.DeserializationError(t.message ?: "Caught exception deserializing response")
                                }
                        }
                }
            }
}
