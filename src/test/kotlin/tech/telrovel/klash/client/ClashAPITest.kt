/*
 * Tests ClashAPI's status checking and JSON decoding on responses built in memory, so no request
 * is ever sent.
 */
package tech.telrovel.klash.client

import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.test.Test
import kotlin.test.assertEquals
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.war.WarLogEntry

class ClashAPITest {
    private val api = ClashAPI("token")

    /**
     * Response.Builder needs a request, protocol, code and message to build, and the URL here only
     * meets that need.
     */
    private fun response(code: Int, body: String) = Response.Builder()
        .request(Request.Builder().url("http://localhost/v1/clans").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("status $code").body(body.toResponseBody()).build()

    @Test
    fun `checkResponse passes success on and maps each error status to its ClientError`() {
        assertEquals(200, api.checkResponse(response(200, "{}")).getOrNull()?.code)
        val expected = mapOf(
            400 to ClashAPIError.ClientError.BadRequest::class,
            403 to ClashAPIError.ClientError.Forbidden::class,
            404 to ClashAPIError.ClientError.NotFound::class,
            429 to ClashAPIError.ClientError.TooManyRequests::class,
            500 to ClashAPIError.ClientError.InternalServerError::class,
            503 to ClashAPIError.ClientError.ServiceUnavailable::class,
            418 to ClashAPIError.ClientError.Unknown::class,
        )
        // Each status gets a body with an extra unknown key, and 418 stands for a status with no
        // type of its own. The body's reason and message must both reach the resulting error.
        expected.forEach { (code, type) ->
            val body = """{"reason":"reason $code","message":"message $code","extra":1}"""
            val error = api.checkResponse(response(code, body)).leftOrNull() as ClashAPIError.ClientError
            assertEquals(type, error::class)
            assertEquals("reason $code", error.error.reason)
            assertEquals("message $code", error.message)
        }
    }

    @Test
    fun `a war log entry's end time decodes to its UTC instant`() {
        // The end time comes in the compact form without dashes or colons, with milliseconds and a
        // Z, and must decode to that instant in ZoneOffset.UTC.
        val entry = api.json.decodeFromString<WarLogEntry>("""{"endTime":"20240131T183015.000Z","result":"win"}""")
        assertEquals(ZonedDateTime.of(2024, 1, 31, 18, 30, 15, 0, ZoneOffset.UTC), entry.endTime)
    }
}
