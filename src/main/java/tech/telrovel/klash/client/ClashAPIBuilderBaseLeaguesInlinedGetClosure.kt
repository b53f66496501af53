/*
 * Sends one prepared request, waits for the reply and decodes it into a Page of BuilderBaseLeague
 * values. The result is an Either. A thrown exception from execute becomes a RequestError. A
 * response that api.checkResponse rejects keeps that check's error. A body that fails to decode
 * becomes a DeserializationError. The response is always closed by use, whichever way decoding
 * ends.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.BuilderBaseLeague
import tech.telrovel.klash.types.pagination.Page
import java.util.concurrent.Callable

/**
 * Get all builder-base leagues.
 *
 * @property call HTTP client call instance
 * @property api ClashAPI instance
 */
class ClashAPIBuilderBaseLeaguesInlinedGetClosure(private val call: Call, private val api: ClashAPI) :
    Callable<Either<ClashAPIError, Page<BuilderBaseLeague>>> {
    /**
     * @inheritDoc
     *
     * @return the page of builder-base leagues, or an error
     */
    override fun call(): Either<ClashAPIError, Page<BuilderBaseLeague>> = (
        Either.catch {
            // Any exception thrown here, including the one OkHttp raises when a Call is executed
            // twice, ends up as a RequestError.
            call.execute()
        }.mapLeft {
            api.log.error("Caught exception making request", it)
            // When the exception has no message, the fixed text is used instead.
            ClashAPIError.RequestError(it.message ?: "Caught exception making request")
        }.flatMap { response ->
            response.use { useResponse ->
                api.checkResponse(useResponse).flatMap {
                    Either.catch {
                        // The body string is read once and whole, and the JSON must match the Page
                        // shape around the league list.
                        api.json.decodeFromString<Page<BuilderBaseLeague>>(it.body.string())
                    }.mapLeft { throwable ->
                        api.log.error("Caught exception deserializing response", throwable)
                        // The log call above runs first, so the throwable's stack trace is kept
                        // even though only its message goes into the error.
                        ClashAPIError.DeserializationError(
                            throwable.message ?: "Caught exception deserializing response"
                        )
                    }
                }
            }
        }
    )
}
