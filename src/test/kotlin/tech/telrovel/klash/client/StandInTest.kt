package tech.telrovel.klash.client

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.TestInstance
import tech.telrovel.klash.stubs.startStandIn

/** Runs a test class against its own stand-in (stubs/), on a free port of this machine. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class StandInTest {
    private val server = startStandIn(0, "stand-in-token")

    /** URL of the stand-in. */
    val base = "http://127.0.0.1:${server.address.port}"

    /** Client of the stand-in. */
    val api = ClashAPI("stand-in-token", "$base/v1/", "$base/api/")

    @AfterAll
    fun stop() = server.stop(0)
}
