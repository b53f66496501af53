package tech.telrovel.klash.example

import tech.telrovel.klash.client.ClashAPI

/** Prints a clan, its members and a player from the stand-in (stubs/), then the error for an unknown tag. */
fun main() {
    val api = ClashAPI("stand-in-token", "http://127.0.0.1:8080/v1/", "http://127.0.0.1:8080/api/")
    api.clan("#2PP0JCCL").onRight { println("Clan ${it.tag}: ${it.name}, level ${it.clanLevel}, ${it.members} members") }
    api.members("#2PP0JCCL").onRight { page ->
        page.items.forEach { println("  ${it.clanRank}. ${it.name} (${it.role}), town hall ${it.townHallLevel}") }
    }
    api.player("#LQ9CJGV0").onRight { println("Player ${it.tag}: ${it.name}, ${it.trophies} trophies, in ${it.clan?.name}") }
    api.clan("#UNKNOWN").onLeft { println("Unknown clan: $it") }
}
