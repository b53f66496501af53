/*
 * Executes one prepared HTTP call for the leagues endpoint when invoked as a Callable and folds
 * every outcome into an Either: thrown exceptions and rejected responses become ClashAPIError
 * values, and a decodable body becomes a league page.
 */
package tech.telrovel.klash.client

import arrow.core.Either
import arrow.core.flatMap
import okhttp3.Call
import java.util.concurrent.Callable
import tech.telrovel.klash.error.ClashAPIError
import tech.telrovel.klash.types.league.League
import tech.telrovel.klash.types.pagination.Page

/**
 * Leagues endpoint request.
 */
class ClashAPILeaguesInlinedGetClosure(private val call: Call, private val api: ClashAPI) : Callable<Either<ClashAPIError, Page<League>>> {
  override fun call(): Either<ClashAPIError, Page<League>> = Either.catch { call.execute() }.mapLeft {
    api.log.error("Caught exception making request", it)

    ClashAPIError.RequestError(it.message ?: "Caught exception making request")
  }.flatMap { response ->
    response.use {
      api.checkResponse(it).flatMap {
        Either.catch { api.json.decodeFromString<Page<League>>(it.body.string()) }.mapLeft { cause ->
          api.log.error("Caught exception deserializing response", cause)

          ClashAPIError.DeserializationError(cause.message ?: "Caught exception deserializing response")
        }
      }
    }
  }
}
