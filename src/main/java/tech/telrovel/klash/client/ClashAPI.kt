package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.right
import java.net.CookieManager
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.java.net.cookiejar.JavaNetCookieJar
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.error.ClientError

/**
 * Clash of Clans API client: one method per endpoint, each answering the endpoint's model or a [ClashAPIError].
 *
 * @property token API token, sent with every request to the API
 * @property baseURL URL of the API
 * @property developerURL URL of the developer site, where API keys are managed
 */
class ClashAPI(
    private val token: String,
    private val baseURL: String = "https://api.clashofclans.com/v1/",
    private val developerURL: String = "https://developer.clashofclans.com/api/",
) {
    /** Logger of failed requests. */
    val log: Logger = LoggerFactory.getLogger(ClashAPI::class.java)

    /** JSON format of the API; the models hold only part of what it sends. */
    val json: Json = Json { ignoreUnknownKeys = true }

    private val client: OkHttpClient = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build()

    /**
     * Passes a successful response on, and turns any other into the [ClashAPIError.ClientError] of its status.
     *
     * @param response response of the API
     * @return the response, or the error it carries
     */
    fun checkResponse(response: Response): Either<ClashAPIError, Response> {
        if (response.isSuccessful) return response.right()
        val error = Either.catch { json.decodeFromString<ClientError>(response.body.string()) }
            .getOrElse { ClientError(message = response.message) }
        return Either.Left(
            when (response.code) {
                400 -> ClashAPIError.ClientError.BadRequest(error.message, error)
                403 -> ClashAPIError.ClientError.Forbidden(error.message, error)
                404 -> ClashAPIError.ClientError.NotFound(error.message, error)
                429 -> ClashAPIError.ClientError.TooManyRequests(error.message, error)
                500 -> ClashAPIError.ClientError.InternalServerError(error.message, error)
                503 -> ClashAPIError.ClientError.ServiceUnavailable(error.message, error)
                else -> ClashAPIError.ClientError.Unknown(error.message, error)
            },
        )
    }

    private fun url(base: String, path: List<String>, query: Map<String, Any?>): HttpUrl =
        base.toHttpUrl().newBuilder().apply {
            path.forEach { addPathSegment(it) }
            query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
        }.build()

    private fun get(vararg path: String, query: Map<String, Any?> = emptyMap()): Call = client.newCall(
        Request.Builder().url(url(baseURL, path.toList(), query)).header("Authorization", "Bearer $token").build(),
    )
}
