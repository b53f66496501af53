/*
 * Tests ClashAPI's league, location, ranking, label and gold pass calls against this class's local
 * server. Lists come back as pages. Single leagues and locations are found by matching the id in
 * the path against each item's id as text, so an unknown id gives 404 and NotFound.
 */
package tech.telrovel.klash.client

import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import tech.telrovel.klash.error.ClashAPIError

class LeagueLocationCallsTest : StandInTest() {
    @Test
    fun `leagues lists the player leagues and league gets one, NotFound for an unknown id`() {
        // With limit 2 the server returns just the first two leagues of its list.
        assertEquals(listOf("Unranked", "Titan League I"), api.leagues(limit = 2).getOrNull()?.items?.map { it.name })
        assertEquals("Legend League", api.league(29000022).getOrNull()?.name)
        assertIs<ClashAPIError.ClientError.NotFound>(api.league(29999999).leftOrNull())
    }

    @Test
    fun `leagueSeasons lists a league's seasons and leagueSeason ranks its players`() {
        // Season ids are strings, unlike the numeric league ids.
        assertEquals(listOf("2026-10", "2026-11"), api.leagueSeasons(29000022).getOrNull()?.items?.map { it.id })
        // The season's ranking is a list, so it is paged too. Its first item holds rank 1, and the
        // clan on a ranking is optional.
        val ranking = api.leagueSeason(29000022, "2026-11").getOrNull()!!.items.first()
        assertEquals(Triple(1, "Ada", "Klash Testers"), Triple(ranking.rank, ranking.name, ranking.clan?.name))
    }

    @Test
    fun `warLeagues lists the clan war leagues and warLeague gets one`() {
        // Without a limit the page size falls back to the whole list, so size counts every clan
        // war league.
        assertEquals(3, api.warLeagues().getOrNull()?.items?.size)
        assertEquals("Crystal League I", api.warLeague(48000012).getOrNull()?.name)
    }

    @Test
    fun `builderBaseLeagues lists the builder base leagues and builderBaseLeague gets one`() {
        // The builder base and capital league lists are compared by id, in the order the server
        // holds them.
        assertEquals(listOf(44000000, 44000036), api.builderBaseLeagues().getOrNull()?.items?.map { it.id })
        assertEquals("Titanium League I", api.builderBaseLeague(44000036).getOrNull()?.name)
    }

    @Test
    fun `capitalLeagues lists the capital leagues and capitalLeague gets one`() {
        assertEquals(listOf(85000000, 85000012), api.capitalLeagues().getOrNull()?.items?.map { it.id })
        assertEquals("Crystal League I", api.capitalLeague(85000012).getOrNull()?.name)
    }

    @Test
    fun `locations lists the locations and location gets one, NotFound for an unknown id`() {
        assertEquals(3, api.locations().getOrNull()?.items?.size)
        assertEquals("US", api.location(32000249).getOrNull()?.countryCode)
        assertIs<ClashAPIError.ClientError.NotFound>(api.location(32999999).leftOrNull())
    }

    @Test
    fun `clanRankings ranks a location's clans by clan points`() {
        // Rankings are read from the first item, so these checks rely on the list already being in
        // rank order, since nothing here sorts it.
        val first = api.clanRankings(32000006).getOrNull()!!.items.first()
        assertEquals(Triple(1, "Klash Testers", 41250), Triple(first.rank, first.name, first.clanPoints))
    }

    @Test
    fun `playerRankings ranks a location's players by trophies`() {
        val first = api.playerRankings(32000006).getOrNull()!!.items.first()
        assertEquals(Triple(1, "Ada", "Legend League"), Triple(first.rank, first.name, first.league?.name))
    }

    @Test
    fun `clanBuilderBaseRankings ranks a location's clans by builder base points`() {
        assertEquals(30110, api.clanBuilderBaseRankings(32000006).getOrNull()?.items?.first()?.clanBuilderBasePoints)
    }

    @Test
    fun `playerBuilderBaseRankings ranks a location's players by builder base trophies`() {
        val first = api.playerBuilderBaseRankings(32000006).getOrNull()!!.items.first()
        assertEquals(4300 to "Titanium League I", first.builderBaseTrophies to first.builderBaseLeague?.name)
    }

    @Test
    fun `clanCapitalRankings ranks a location's clans by clan capital points`() {
        assertEquals(2850, api.clanCapitalRankings(32000006).getOrNull()?.items?.first()?.clanCapitalPoints)
    }

    @Test
    fun `clanLabels lists the clan labels`() {
        val labels = api.clanLabels().getOrNull()!!.items
        assertEquals(listOf("Clan Wars", "Clan War League", "Friendly"), labels.map { it.name })
    }

    @Test
    fun `goldPassSeason answers the current season's start and end in UTC`() {
        val season = api.goldPassSeason().getOrNull()!!
        // Both times must decode to ZonedDateTimes with ZoneOffset.UTC, since equality compares
        // the zone as well as the instant.
        assertEquals(ZonedDateTime.of(2026, 12, 1, 8, 0, 0, 0, ZoneOffset.UTC), season.startTime)
        assertEquals(ZonedDateTime.of(2027, 1, 1, 8, 0, 0, 0, ZoneOffset.UTC), season.endTime)
    }
}
