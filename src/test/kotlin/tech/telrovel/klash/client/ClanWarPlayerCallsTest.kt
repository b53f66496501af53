/*
 * Checks ClashAPI's clan, war, raid and player calls against the local server that StandInTest
 * starts once for this class, and the errors for a wrong token, a closed port and a body of the
 * wrong shape. Every call returns an Either. getOrNull()!! turns a Left into an immediate test
 * failure, while leftOrNull() with assertIs checks which ClashAPIError a failing call maps to.
 */
package tech.telrovel.klash.client

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.PlayerHouseElement
import tech.telrovel.klash.types.Role
import tech.telrovel.klash.types.war.Result

class ClanWarPlayerCallsTest : StandInTest() {
    @Test
    fun `clans searches by name, a page at a time, and refuses a name under three letters`() {
        // With limit 1 the server returns one clan and sets the after cursor to the index where
        // that page ended, so passing the cursor back starts the next page there.
        val first = api.clans(name = "klash", limit = 1).getOrNull()!!
        assertEquals(listOf("Klash Testers"), first.items.map { it.name })
        val next = api.clans(name = "klash", limit = 1, after = first.paging?.cursors?.after).getOrNull()!!
        assertEquals(listOf("Klash Raiders"), next.items.map { it.name })
        // The server leaves out the cursor once a page reaches the end of the matches, so with two
        // matching clans the second page has none.
        assertEquals(null, next.paging?.cursors?.after)
        // A name of two letters gets status 400 before any search is made, and the client maps
        // that status to BadRequest.
        assertIs<ClashAPIError.ClientError.BadRequest>(api.clans(name = "kl").leftOrNull())
    }

    @Test
    fun `clan answers the clan of the tag, and NotFound for an unknown tag`() {
        val clan = api.clan("#2PP0JCCL").getOrNull()!!
        assertEquals("Klash Testers", clan.name)
        assertEquals("International", clan.location?.name)
        assertEquals(Role.LEADER, clan.memberList.first().role)
        assertIs<ClashAPIError.ClientError.NotFound>(api.clan("#UNKNOWN").leftOrNull())
    }

    @Test
    fun `members answers the clan's members`() {
        val members = api.members("#8QU8J9LP").getOrNull()!!.items
        assertEquals(listOf("Dee" to Role.LEADER, "Eli" to Role.ADMIN), members.map { it.name to it.role })
    }

    @Test
    fun `warLog answers the clan's wars with their results`() {
        val log = api.warLog("#2PP0JCCL", limit = 2).getOrNull()!!.items
        assertEquals(listOf(Result.WIN, Result.LOSE), log.map { it.result })
        assertEquals("Iron Gate", log.first().opponent?.name)
    }

    @Test
    fun `the league group's war tags fetch their wars`() {
        val group = api.leagueGroup("#2PP0JCCL").getOrNull()!!
        // Every war tag of the first round is fetched in turn, and one failing fetch fails the
        // whole test.
        val wars = group.rounds.first().warTags.map { api.leagueWar(it).getOrNull()!! }
        assertEquals(listOf("Klash Testers", "Iron Gate"), wars.map { it.clan?.name })
        val attack = wars.first().clan!!.members.first().attacks.single()
        assertEquals("#P9RQ0UCY" to 3, attack.defenderTag to attack.stars)
        // ZonedDateTime equality compares the zone as well as the instant, so this also checks
        // that the decoded time carries ZoneOffset.UTC.
        assertEquals(ZonedDateTime.of(2026, 12, 3, 8, 0, 0, 0, ZoneOffset.UTC), wars.first().startTime)
    }

    @Test
    fun `capitalRaidSeasons answers the clan's raid weekends`() {
        val season = api.capitalRaidSeasons("#2PP0JCCL").getOrNull()!!.items.first()
        assertEquals(412000, season.capitalTotalLoot)
        assertEquals("Ada", season.attackLog.single().districts.single().attacks.single().attacker?.name)
    }

    @Test
    fun `player answers the player with its house`() {
        val player = api.player("#LQ9CJGV0").getOrNull()!!
        assertEquals("Ada", player.name)
        assertEquals(
            listOf(PlayerHouseElement.Type.GROUND, PlayerHouseElement.Type.FOOT, PlayerHouseElement.Type.ROOF,
                PlayerHouseElement.Type.DECO),
            player.playerHouse?.elements?.map { it.type },
        )
    }

    @Test
    fun `isPlayerVerified answers ok only for the player's own token`() {
        assertEquals("ok", api.isPlayerVerified("#LQ9CJGV0", "a1b2c3d4").getOrNull()?.status)
        // A wrong token is still a successful call, and only the status field of the answer tells
        // the two cases apart.
        assertEquals("invalid", api.isPlayerVerified("#LQ9CJGV0", "q9w8e7r6").getOrNull()?.status)
    }

    @Test
    fun `a wrong token is Forbidden`() {
        // This is a second client whose token the server rejects. The 403 body's reason reaches
        // the error through error.error.
        val error = ClashAPI("wrong-token", "$base/v1/").clan("#2PP0JCCL").leftOrNull()
        assertIs<ClashAPIError.ClientError.Forbidden>(error)
        assertEquals("accessDenied", error.error.reason)
    }

    @Test
    fun `a server that isn't listening gives RequestError`() {
        // The socket is closed as soon as its free port is read, so nothing listens there and the
        // connection itself fails.
        val port = ServerSocket(0).use { it.localPort }
        val api = ClashAPI("token", "http://127.0.0.1:$port/v1/")
        assertIs<ClashAPIError.RequestError>(api.player("#LQ9CJGV0").leftOrNull())
    }

    @Test
    fun `a body that doesn't fit the type gives DeserializationError`() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // This server answers every path with 200 and a name that is a list, so the request
        // succeeds but the body can't decode into a clan.
        server.createContext("/") { exchange ->
            val body = """{"name": ["not", "a", "name"]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = ClashAPI("token", "http://127.0.0.1:${server.address.port}/v1/")
            assertIs<ClashAPIError.DeserializationError>(api.clan("#2PP0JCCL").leftOrNull())
        } finally {
            server.stop(0)
        }
    }
}
