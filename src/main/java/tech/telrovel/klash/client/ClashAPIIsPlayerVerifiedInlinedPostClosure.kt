/*
 * Executes one prepared HTTP call on the calling thread and returns an Either holding a
 * ClashAPIError or a decoded TokenResponse. Each stage (execute, the client's checkResponse, then
 * JSON decoding) runs only if the stage before it gave a Right.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import okhttp3.Call
import okhttp3.Response
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.TokenResponse
import java.util.concurrent.Callable

/**
 * [ClashAPIIsPlayerVerifiedInlinedPostClosure] constructor.
 *
 * @param call [Call] object to execute
 * @param clashAPI Handle back to API client
 */
class ClashAPIIsPlayerVerifiedInlinedPostClosure(
    private val call: Call,
    private val clashAPI: ClashAPI,
) : Callable<Either<ClashAPIError, TokenResponse>> {
    /**
     * An OkHttp Call can run only once, so calling this method a second time yields a RequestError
     * instead of a new request.
     */
    override fun call(): Either<ClashAPIError, TokenResponse> =
        Either.catch { call.execute() }
            .mapLeft { e: Throwable ->
                clashAPI.log.error("Caught exception making request", e)
                // Exception messages may be null, so the fixed text keeps the error text present.
                ClashAPIError.RequestError(e.message ?: "Caught exception making request")
            }
            .flatMap { response: Response ->
                response.use { useResponse: Response ->
                    clashAPI.checkResponse(useResponse)
                        .flatMap { res: Response ->
                            Either.catch { clashAPI.json.decodeFromString<TokenResponse>(res.body.string()) }
                                .mapLeft { e: Throwable ->
                                    clashAPI.log.error("Caught exception deserializing response", e)
                                    // The body is read inside use, which closes the response on
                                    // every path, including a Left from checkResponse.
                                    ClashAPIError.DeserializationError(
                                        e.message ?: "Caught exception deserializing response",
                                    )
                                }
                        }
                }
            }
}
