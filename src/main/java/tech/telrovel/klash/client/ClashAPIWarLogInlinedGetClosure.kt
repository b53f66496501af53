/*
 * Same flow as the war league call, except that a successful body is decoded as a page of war log
 * entries.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.pagination.Page
import tech.telrovel.klash.types.war.WarLogEntry

/**
 * Call that returns either an [ClashAPIError] or a [WarLogEntry] paginated
 * response.
 *
 * @param httpCall HTTP call
 * @property api API instance
 */
internal class ClashAPIWarLogInlinedGetClosure(
    private val httpCall: Call,
    private val api: ClashAPI,
) : Callable<Either<ClashAPIError, Page<WarLogEntry>>> {
    override fun call(): Either<ClashAPIError, Page<WarLogEntry>> =
        Either.catch(httpCall::execute).mapLeft { throwable ->
            api.log.error("Caught exception making request", throwable)

            // Exceptions from execute, such as an I/O failure, are logged here and never reach the
            // caller as thrown exceptions.
            ClashAPIError.RequestError(throwable.message ?: "Caught exception making request")
        }.flatMap { response ->
            response.use {
                // Only a Right from checkResponse reaches decoding; a Left is returned unchanged.
                api.checkResponse(response).flatMap { okResponse ->
                    Either.catch {
                        // The page serializer is built around the entry serializer, so each item
                        // of the page is decoded as a WarLogEntry.
                        api.json.decodeFromString(
                            Page.serializer(WarLogEntry.serializer()),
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
