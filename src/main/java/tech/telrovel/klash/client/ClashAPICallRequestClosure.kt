package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import kotlinx.serialization.DeserializationStrategy
import okhttp3.Call
import tech.telrovel.klash.error.ClashAPIError
import java.util.concurrent.Callable

/**
 * Call request and wait for response.
 *
 * @property call HTTP client call instance
 * @property api ClashAPI instance
 * @property deserializer deserializer of the type the response answers
 */
class ClashAPICallRequestClosure<T>(
    private val call: Call,
    private val api: ClashAPI,
    private val deserializer: DeserializationStrategy<T>,
) : Callable<Either<ClashAPIError, T>> {
    /**
     * Call request and wait for response, deserializing it from JSON into model objects.
     *
     * @return the deserialized response, or an error
     */
    override fun call(): Either<ClashAPIError, T> = (
        Either.catch {
            // Blocks until the response arrives. An OkHttp Call executes only once, so calling
            // this closure twice yields a RequestError.
            call.execute()
        }.mapLeft {
            api.log.error("Caught exception making request", it)
            // The fallback text covers exceptions whose message is null.
            ClashAPIError.RequestError(it.message ?: "Caught exception making request")
        }.flatMap { response ->
            response.use { useResponse ->
                api.checkResponse(useResponse).flatMap {
                    Either.catch {
                        // The caller's deserializer picks the result type T. The body is read
                        // before use closes the response, and a read failure also maps to
                        // DeserializationError.
                        api.json.decodeFromString(deserializer, it.body.string())
                    }.mapLeft { throwable ->
                        api.log.error("Caught exception deserializing response", throwable)
                        ClashAPIError.DeserializationError(
                            throwable.message ?: "Caught exception deserializing response"
                        )
                    }
                }
            }
        }
    )
}
