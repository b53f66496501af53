package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import java.util.concurrent.Callable
import okhttp3.Call
import okhttp3.Response
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.location.ClanBuilderBaseRanking
import tech.telrovel.klash.types.pagination.Page

/**
 * Clan builder base rankings callable.
 *
 * @param request The [Call] that will return a [Page] of [ClanBuilderBaseRanking]
 * @param api The [ClashAPI] used to make the request
 */
class ClashAPIClanBuilderBaseRankingsInlinedGetClosure(
    private val request: Call,
    private val api: ClashAPI,
) : Callable<Either<ClashAPIError, Page<ClanBuilderBaseRanking>>> {
    /**
     * Each instance wraps one OkHttp Call, which can be executed only once; a second call() fails
     * inside execute and comes back as a RequestError.
     */
    override fun call(): Either<ClashAPIError, Page<ClanBuilderBaseRanking>> =
        // Make the request
        Either.catch {
            request.execute()
        }.mapLeft { exception ->
            // If an exception occurred, convert it to ClashAPIError.RequestError
            api.log.error("Caught exception making request", exception)

            // The exception message may be null, so a fixed text stands in.
            ClashAPIError.RequestError(exception.message ?: "Caught exception making request")
        }.flatMap { response: Response ->
            // Check if we got an error response and close the response when done
            response.use { useResponse ->
                api.checkResponse(useResponse).flatMap {
                    // The body is read fully into a string here, while the use block still holds
                    // the response open; once it closes, the body can no longer be read.
                    val body: String = it.body.string()

                    Either.catch {
                        // If no error, Deserialize a page of rankings and return it
                        api.json.decodeFromString(
                            Page.serializer(ClanBuilderBaseRanking.serializer()),
                            body,
                        )
                    }.mapLeft { deserializationException: Throwable ->
                        api.log.error("Caught exception deserializing response", deserializationException)

                        ClashAPIError.DeserializationError(
                            deserializationException.message ?: "Caught exception deserializing response",
                        )
                    }
                }
            }
        }
}
