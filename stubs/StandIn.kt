/*
 * Stand-in for the Clash of Clans API and its developer site, which are a game's servers that can't be had here.
 * It is not the real service: it serves a small made-up world from stubs/data.json on 127.0.0.1, computing each
 * answer from the request (token check, lookups by tag or id, pages, clan search, token verification, developer
 * log-in and API keys), so that klash and its tests run against something that answers as the API does.
 */
package tech.telrovel.klash.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** Starts the stand-in: port (8080 by default; 0 picks a free one) and API token from the arguments. */
fun main(args: Array<String>) {
    val server = startStandIn(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1) ?: "stand-in-token")
    println("Clash of Clans API stand-in on http://127.0.0.1:${server.address.port}/v1/")
}

/** Starts the stand-in on 127.0.0.1:[port], answering API requests that carry [token]. */
fun startStandIn(port: Int, token: String): HttpServer {
    val data = Json.parseToJsonElement(File("stubs/data.json").readText()).jsonObject
    val developer = data.getValue("developer").jsonObject
    val keys = developer.getValue("keys").jsonArray.toMutableList()
    val sessions = mutableSetOf<String>()
    val done = buildJsonObject { putJsonObject("status") { put("code", 0) } }
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    server.createContext("/v1/") { exchange ->
        val path = exchange.requestURI.path.removePrefix("/v1/").trimEnd('/')
        val segments = path.split("/")
        val query = exchange.query()
        when {
            exchange.requestHeaders.getFirst("Authorization") != "Bearer $token" ->
                exchange.error(403, "accessDenied", "Invalid authorization")
            path == "clans" && (query["name"]?.length ?: 3) < 3 ->
                exchange.error(400, "badRequest", "A name must have at least 3 letters")
            path == "clans" -> exchange.page(
                data.getValue("clans").jsonArray.filter { clan ->
                    query["name"]?.let { clan.field("name").contains(it, ignoreCase = true) } ?: true
                },
                query,
            )
            segments.size == 3 && segments[2] == "verifytoken" -> {
                val expected = data[path]?.jsonPrimitive?.content
                val sent = exchange.json().field("token")
                if (expected == null) {
                    exchange.error(404, "notFound", "No player $path")
                } else {
                    exchange.send(200, buildJsonObject {
                        put("tag", segments[1])
                        put("token", sent)
                        put("status", if (sent == expected) "ok" else "invalid")
                    })
                }
            }
            else -> {
                val found = if (segments.size == 3 && segments[0] == "clans" && segments[2] == "members") {
                    data["clans"].find(segments[1])?.jsonObject?.get("memberList")
                } else {
                    data[path] ?: if (segments.size == 2) data[segments[0]].find(segments[1]) else null
                }
                when (found) {
                    null -> exchange.error(404, "notFound", "Nothing at $path")
                    is JsonArray -> exchange.page(found, query)
                    else -> exchange.send(200, found)
                }
            }
        }
    }

    server.createContext("/api/") { exchange ->
        val signedIn = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(";") }.any { it.trim().removePrefix("session=") in sessions }
        val body = exchange.json()
        when (exchange.requestURI.path) {
            "/api/login" ->
                if (body.field("email") == developer.field("email") &&
                    body.field("password") == developer.field("password")
                ) {
                    val session = UUID.randomUUID().toString()
                    sessions += session
                    exchange.responseHeaders.add("Set-Cookie", "session=$session; Path=/")
                    exchange.send(200, done)
                } else {
                    exchange.error(403, "accessDenied", "Invalid credentials")
                }
            "/api/apikey/list" ->
                if (signedIn) exchange.send(200, JsonObject(mapOf("keys" to JsonArray(keys)))) else exchange.signIn()
            "/api/apikey/revoke" -> when {
                !signedIn -> exchange.signIn()
                keys.removeIf { it.field("id") == body.field("id") } -> exchange.send(200, done)
                else -> exchange.error(404, "notFound", "No key ${body.field("id")}")
            }
            else -> exchange.error(404, "notFound", "Nothing at ${exchange.requestURI.path}")
        }
    }

    server.start()
    return server
}

/** The text of a JSON object's field, empty where it has none. */
private fun JsonElement.field(name: String): String =
    ((this as? JsonObject)?.get(name) as? JsonPrimitive)?.content.orEmpty()

/** The item of a list whose tag or id is [key]. */
private fun JsonElement?.find(key: String): JsonElement? =
    (this as? JsonArray)?.firstOrNull { it.field("tag") == key || it.field("id") == key }

private fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty().split("&")
    .filter { "=" in it }
    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }

/** The request's JSON body, an empty object where it has none. */
private fun HttpExchange.json(): JsonElement =
    Json.parseToJsonElement(requestBody.readBytes().decodeToString().ifEmpty { "{}" })

/** Answers [items] as the API pages a list: from the `after` cursor, at most `limit` of them. */
private fun HttpExchange.page(items: List<JsonElement>, query: Map<String, String>) {
    val start = query["after"]?.toIntOrNull() ?: 0
    val end = minOf(items.size, start + (query["limit"]?.toIntOrNull() ?: items.size))
    send(200, buildJsonObject {
        put("items", JsonArray(items.subList(minOf(start, end), end)))
        putJsonObject("paging") {
            putJsonObject("cursors") { if (end < items.size) put("after", end.toString()) }
        }
    })
}

private fun HttpExchange.signIn() = error(403, "accessDenied", "Log in first")

private fun HttpExchange.error(status: Int, reason: String, message: String) =
    send(status, buildJsonObject {
        put("reason", reason)
        put("message", message)
    })

private fun HttpExchange.send(status: Int, body: JsonElement) {
    val bytes = body.toString().toByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
