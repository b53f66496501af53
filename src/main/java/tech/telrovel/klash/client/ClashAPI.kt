package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.right
import java.net.CookieManager
import java.util.UUID
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.java.net.cookiejar.JavaNetCookieJar
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import tech.telrovel.klash.client.internal.DeleteAPIKeyBody
import tech.telrovel.klash.client.internal.Key
import tech.telrovel.klash.client.internal.KeyList
import tech.telrovel.klash.client.internal.MEDIA_TYPE
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.Label
import tech.telrovel.klash.types.TokenResponse
import tech.telrovel.klash.types.capital.CapitalRaidSeason
import tech.telrovel.klash.types.clan.Clan
import tech.telrovel.klash.types.clan.ClanMember
import tech.telrovel.klash.types.cwl.ClanWarLeagueGroup
import tech.telrovel.klash.types.error.ClientError
import tech.telrovel.klash.types.goldpass.GoldPassSeason
import tech.telrovel.klash.types.league.BuilderBaseLeague
import tech.telrovel.klash.types.league.CapitalLeague
import tech.telrovel.klash.types.league.League
import tech.telrovel.klash.types.league.LeagueSeason
import tech.telrovel.klash.types.league.WarLeague
import tech.telrovel.klash.types.location.ClanBuilderBaseRanking
import tech.telrovel.klash.types.location.ClanCapitalRanking
import tech.telrovel.klash.types.location.ClanRanking
import tech.telrovel.klash.types.location.Location
import tech.telrovel.klash.types.location.PlayerBuilderBaseRanking
import tech.telrovel.klash.types.location.PlayerRanking
import tech.telrovel.klash.types.pagination.Page
import tech.telrovel.klash.types.player.Player
import tech.telrovel.klash.types.war.War
import tech.telrovel.klash.types.war.WarLogEntry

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

    /**
     * Searches clans; a name must have at least three letters.
     *
     * @param labelIds IDs of labels that the clans must all have
     * @return a page of matching clans, or an error
     */
    fun clans(
        name: String? = null,
        warFrequency: String? = null,
        locationId: Int? = null,
        minMembers: Int? = null,
        maxMembers: Int? = null,
        minClanPoints: Int? = null,
        minClanLevel: Int? = null,
        labelIds: List<Int>? = null,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<Clan>> {
        val search = mapOf(
            "name" to name,
            "warFrequency" to warFrequency,
            "locationId" to locationId,
            "minMembers" to minMembers,
            "maxMembers" to maxMembers,
            "minClanPoints" to minClanPoints,
            "minClanLevel" to minClanLevel,
            "labelIds" to labelIds?.joinToString(","),
        )
        val call = request("clans", query = search + paging(limit, after, before))
        return ClashAPIClansInlinedGetClosure(call, this).call()
    }

    /** Gets a clan by its tag. */
    fun clan(clanTag: String): Either<ClashAPIError, Clan> =
        ClashAPIClanInlinedGetClosure(request("clans", clanTag), this).call()

    /** Lists a clan's members. */
    fun members(
        clanTag: String,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<ClanMember>> {
        val call = request("clans", clanTag, "members", query = paging(limit, after, before))
        return ClashAPIMembersInlinedGetClosure(call, this).call()
    }

    /** Lists a clan's war log. */
    fun warLog(
        clanTag: String,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<WarLogEntry>> {
        val call = request("clans", clanTag, "warlog", query = paging(limit, after, before))
        return ClashAPIWarLogInlinedGetClosure(call, this).call()
    }

    /** Gets the clan war league group a clan is in; its rounds' war tags go to [leagueWar]. */
    fun leagueGroup(clanTag: String): Either<ClashAPIError, ClanWarLeagueGroup> =
        ClashAPILeagueGroupInlinedGetClosure(request("clans", clanTag, "currentwar", "leaguegroup"), this).call()

    /** Gets a clan war league war by its war tag. */
    fun leagueWar(warTag: String): Either<ClashAPIError, War> =
        ClashAPILeagueWarInlinedGetClosure(request("clanwarleagues", "wars", warTag), this).call()

    /** Lists a clan's capital raid seasons. */
    fun capitalRaidSeasons(
        clanTag: String,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<CapitalRaidSeason>> {
        val call = request("clans", clanTag, "capitalraidseasons", query = paging(limit, after, before))
        return ClashAPICapitalRaidSeasonsInlinedGetClosure(call, this).call()
    }

    /** Gets a player by its tag. */
    fun player(playerTag: String): Either<ClashAPIError, Player> =
        ClashAPIPlayerInlinedGetClosure(request("players", playerTag), this).call()

    /**
     * Checks a player's API token, which the player finds in the game's settings.
     *
     * @return the check, whose status is `ok` or `invalid`, or an error
     */
    fun isPlayerVerified(playerTag: String, token: String): Either<ClashAPIError, TokenResponse> {
        val call = request("players", playerTag, "verifytoken", body = json.encodeToString(mapOf("token" to token)))
        return ClashAPIIsPlayerVerifiedInlinedPostClosure(call, this).call()
    }

    /** Lists the player leagues. */
    fun leagues(
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<League>> {
        val call = request("leagues", query = paging(limit, after, before))
        return ClashAPILeaguesInlinedGetClosure(call, this).call()
    }

    /** Gets a player league by its ID. */
    fun league(leagueId: Int): Either<ClashAPIError, League> =
        ClashAPILeagueInlinedGetClosure(request("leagues", "$leagueId"), this).call()

    /** Lists a league's seasons; only Legend League has them. */
    fun leagueSeasons(
        leagueId: Int,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<LeagueSeason>> {
        val call = request("leagues", "$leagueId", "seasons", query = paging(limit, after, before))
        return ClashAPILeagueSeasonsInlinedGetClosure(call, this).call()
    }

    /** Lists the players' ranking of a league's season. */
    fun leagueSeason(
        leagueId: Int,
        seasonId: String,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<tech.telrovel.klash.types.league.PlayerRanking>> {
        val call = request("leagues", "$leagueId", "seasons", seasonId, query = paging(limit, after, before))
        return ClashAPILeagueSeasonInlinedGetClosure(call, this).call()
    }

    /** Lists the clan war leagues. */
    fun warLeagues(
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<WarLeague>> {
        val call = request("warleagues", query = paging(limit, after, before))
        return ClashAPIWarLeaguesInlinedGetClosure(call, this).call()
    }

    /** Gets a clan war league by its ID. */
    fun warLeague(id: Int): Either<ClashAPIError, WarLeague> =
        ClashAPIWarLeagueInlinedGetClosure(request("warleagues", "$id"), this).call()

    /** Lists the builder base leagues. */
    fun builderBaseLeagues(
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<BuilderBaseLeague>> {
        val call = request("builderbaseleagues", query = paging(limit, after, before))
        return ClashAPIBuilderBaseLeaguesInlinedGetClosure(call, this).call()
    }

    /** Gets a builder base league by its ID. */
    fun builderBaseLeague(id: Int): Either<ClashAPIError, BuilderBaseLeague> =
        ClashAPIBuilderBaseLeagueInlinedGetClosure(request("builderbaseleagues", "$id"), this).call()

    /** Lists the capital leagues. */
    fun capitalLeagues(
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<CapitalLeague>> {
        val call = request("capitalleagues", query = paging(limit, after, before))
        return ClashAPICapitalLeaguesInlinedGetClosure(call, this).call()
    }

    /** Gets a capital league by its ID. */
    fun capitalLeague(id: Int): Either<ClashAPIError, CapitalLeague> =
        ClashAPICapitalLeagueInlinedGetClosure(request("capitalleagues", "$id"), this).call()

    /** Lists the locations. */
    fun locations(
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<Location>> {
        val call = request("locations", query = paging(limit, after, before))
        return ClashAPILocationsInlinedGetClosure(call, this).call()
    }

    /** Gets a location by its ID. */
    fun location(locationId: Int): Either<ClashAPIError, Location> =
        ClashAPILocationInlinedGetClosure(request("locations", "$locationId"), this).call()

    /** Lists a location's clans ranked by clan points. */
    fun clanRankings(
        locationId: Int,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<ClanRanking>> {
        val call = request("locations", "$locationId", "rankings", "clans", query = paging(limit, after, before))
        return ClashAPIClanRankingsInlinedGetClosure(call, this).call()
    }

    /** Lists a location's clans ranked by builder base points. */
    fun clanBuilderBaseRankings(
        locationId: Int,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<ClanBuilderBaseRanking>> {
        val paging = paging(limit, after, before)
        val call = request("locations", "$locationId", "rankings", "clans-builder-base", query = paging)
        return ClashAPIClanBuilderBaseRankingsInlinedGetClosure(call, this).call()
    }

    /** Lists a location's players ranked by builder base trophies. */
    fun playerBuilderBaseRankings(
        locationId: Int,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<PlayerBuilderBaseRanking>> {
        val paging = paging(limit, after, before)
        val call = request("locations", "$locationId", "rankings", "players-builder-base", query = paging)
        return ClashAPIPlayerBuilderBaseRankingsInlinedGetClosure(call, this).call()
    }

    /** Lists a location's clans ranked by clan capital points. */
    fun clanCapitalRankings(
        locationId: Int,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<ClanCapitalRanking>> {
        val call = request("locations", "$locationId", "rankings", "capitals", query = paging(limit, after, before))
        return ClashAPIClanCapitalRankingsInlinedGetClosure(call, this).call()
    }

    /** Lists the labels a clan can have. */
    fun clanLabels(
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<Label>> {
        val call = request("labels", "clans", query = paging(limit, after, before))
        return ClashAPIClanLabelsInlinedGetClosure(call, this).call()
    }

    /** Lists a location's players ranked by trophies. */
    fun playerRankings(
        locationId: Int,
        limit: Int? = null,
        after: String? = null,
        before: String? = null,
    ): Either<ClashAPIError, Page<PlayerRanking>> {
        val call = request("locations", "$locationId", "rankings", "players", query = paging(limit, after, before))
        return ClashAPICallRequestClosure(call, this, Page.serializer(PlayerRanking.serializer())).call()
    }

    /** Gets the current gold pass season. */
    fun goldPassSeason(): Either<ClashAPIError, GoldPassSeason> =
        ClashAPICallRequestClosure(request("goldpass", "seasons", "current"), this, GoldPassSeason.serializer()).call()

    /** Logs in to the developer site; the session it opens serves [keys] and [deleteKey]. */
    fun login(email: String, password: String): Either<ClashAPIError, Unit> {
        val body = json.encodeToString(mapOf("email" to email, "password" to password))
        return ClashAPICallRequestClosure(developerRequest("login", body = body), this, Unit.serializer()).call()
    }

    /** Lists the API keys of the developer account that [login] opened a session for. */
    fun keys(): Either<ClashAPIError, List<Key>> =
        ClashAPICallRequestClosure(developerRequest("apikey", "list", body = "{}"), this, KeyList.serializer()).call()
            .map { it.keys }

    /** Revokes an API key of the developer account that [login] opened a session for. */
    fun deleteKey(id: UUID): Either<ClashAPIError, Unit> {
        val call = developerRequest("apikey", "revoke", body = json.encodeToString(DeleteAPIKeyBody(id)))
        return ClashAPICallRequestClosure(call, this, Unit.serializer()).call()
    }

    private fun paging(limit: Int?, after: String?, before: String?): Map<String, Any?> =
        mapOf("limit" to limit, "after" to after, "before" to before)

    private fun url(base: String, path: List<String>, query: Map<String, Any?> = emptyMap()): HttpUrl =
        base.toHttpUrl().newBuilder().apply {
            path.forEach { addPathSegment(it) }
            query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
        }.build()

    /** Creates the call to an API endpoint, with the token: a GET, or a POST of [body] where one is given. */
    private fun request(vararg path: String, query: Map<String, Any?> = emptyMap(), body: String? = null): Call =
        client.newCall(
            Request.Builder().url(url(baseURL, path.toList(), query)).header("Authorization", "Bearer $token")
                .apply { if (body != null) post(body.toRequestBody(MEDIA_TYPE)) }.build(),
        )

    /** Creates the POST of [body] to a developer site endpoint; the client's cookie jar keeps the session. */
    private fun developerRequest(vararg path: String, body: String): Call = client.newCall(
        Request.Builder().url(url(developerURL, path.toList())).post(body.toRequestBody(MEDIA_TYPE)).build(),
    )
}
