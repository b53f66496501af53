/*
 * Runs one prepared HTTP call synchronously and returns either a ClashAPIError or a decoded Page
 * of LeagueSeason... no, of PlayerRanking entries. Each step is chained with flatMap, so the first
 * Left (request failure, rejected response or bad JSON) ends the chain unchanged.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.PlayerRanking
import tech.telrovel.klash.types.pagination.Page
import java.util.concurrent.Callable

/**
 * Get league season call
 */
class ClashAPILeagueSeasonInlinedGetClosure(
    private val call: Call,
    private val api: ClashAPI,
) : Callable<Either<ClashAPIError, Page<PlayerRanking>>> {
    /**
     * Blocks the caller until the body is decoded; an OkHttp Call runs only once, so invoking this
     * again fails in execute and yields a RequestError.
     */
    override fun call(): Either<ClashAPIError, Page<PlayerRanking>> =
        Either
            .catch {
                call.execute()
            }
            .mapLeft { throwable ->
                api.log.error("Caught exception making request", throwable)
                // A throwable with no message still gives a readable text through the fallback
                // string.
                ClashAPIError.RequestError(
                    message = throwable.message ?: "Caught exception making request",
                )
            }
            .flatMap { response ->
                response.use { useResponse ->
                    api
                        .checkResponse(useResponse)
                        .flatMap { okResponse ->
                            // The body is read outside the catch, so read failures are not deserialization errors
                            val body = okResponse.body.string()
                            // Reached only when checkResponse returned Right; the enclosing use
                            // closes the response after this block, whether it ends Right or Left.
                            Either
                                .catch {
                                    // Uses the shared api.json instance and a page serializer
                                    // built from the element serializer.
                                    api.json.decodeFromString(
                                        Page.serializer(PlayerRanking.serializer()),
                                        body,
                                    )
                                }
                                .mapLeft { throwable ->
                                    api.log.error("Caught exception deserializing response", throwable)
                                    ClashAPIError.DeserializationError(
                                        message = throwable.message ?: "Caught exception deserializing response",
                                    )
                                }
                        }
                }
            }
}
