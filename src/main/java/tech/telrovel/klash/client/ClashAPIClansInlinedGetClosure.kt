/*
 * Executes a prepared HTTP request for a clan search and converts its result into an Either
 * holding a Page of Clan or a ClashAPIError. Once execute returns a response, it is checked by
 * api.checkResponse and read in full as text before decoding. All of this happens inside use, so
 * the response is closed on every path after it exists.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.clan.Clan
import tech.telrovel.klash.types.pagination.Page

/**
 * Call to search for all clans matching the given search criteria.
 */
class ClashAPIClansInlinedGetClosure(private val call: Call, private val api: ClashAPI) :
    Callable<Either<ClashAPIError, Page<Clan>>> {
    /**
     * @inheritDoc
     */
    @Suppress("WRONG_NEWLINES")
    override fun call(): Either<ClashAPIError, Page<Clan>> =
        Either.catch {
            call.execute()
        }.mapLeft { throwable: Throwable ->
            api.log.error("Caught exception making request", throwable)
            ClashAPIError.RequestError(throwable.message ?: "Caught exception making request")
        }.flatMap { response ->
            response.use { response ->
                api.checkResponse(response).flatMap { response ->
                    val json = response.body.string()
                    Either.catch {
                        // The serializer is built for a Page wrapping Clan, so a body whose shape
                        // does not match fails here and is logged as a deserialization error.
                        api.json.decodeFromString(Page.serializer(Clan.serializer()), json)
                    }.mapLeft { throwable: Throwable ->
                        api.log.error("Caught exception deserializing response", throwable)
                        ClashAPIError.DeserializationError(
                            throwable.message ?: "Caught exception deserializing response",
                        )
                    }
                }
            }
        }
}
