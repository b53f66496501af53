/*
 * Tests ClashAPI's developer log-in and key calls against this class's local server, whose key
 * list shrinks as keys are revoked.
 */
package tech.telrovel.klash.client

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import tech.telrovel.klash.error.ClashAPIError

class DeveloperKeysTest : StandInTest() {
    @Test
    fun `after login, keys lists the account's keys and deleteKey revokes one`() {
        // Log-in answers Unit, and the later keys calls work only because the client keeps the
        // session cookie it got here.
        assertEquals(Unit, api.login("developer@example.com", "stand-in-password").getOrNull())
        val keys = api.keys().getOrNull()!!
        assertEquals(listOf("laptop", "bot", "old"), keys.map { it.name })
        val old = keys.last().id
        assertEquals(UUID.fromString("c7b8a9d0-e1f2-4a3b-9c4d-5e6f7a8b9c0d"), old)
        assertEquals(Unit, api.deleteKey(old).getOrNull())
        assertEquals(listOf("laptop", "bot"), api.keys().getOrNull()?.map { it.name })
    }

    @Test
    fun `a wrong password is Forbidden, and keys without a session is refused`() {
        // A fresh client holds no session, so after its failed log-in its keys call is refused
        // with 403 as well.
        val other = ClashAPI("stand-in-token", "$base/v1/", "$base/api/")
        assertIs<ClashAPIError.ClientError.Forbidden>(other.login("developer@example.com", "wrong").leftOrNull())
        assertIs<ClashAPIError.ClientError.Forbidden>(other.keys().leftOrNull())
    }
}
