/*
 * Starts the program and waits until the traffic monitor has started. It then sends one
 * CProxy.Echo over HTTP from the channel and waits for its answer. Next it moves the clock on 600
 * s so a sample is due, and backgrounds the activity. Last, it searches the uploaded
 * network_traffic logs for the echo's entry. The RPC is answered before the clock moves, so its
 * bytes are counted by the time the sample is taken.
 */
package com.evmevik.goldeneye.networktraffic

import appserver.LogEndpoints
import com.evmevik.cproxy.EchoReq
import com.evmevik.goldeneye.GoldenEye
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import java.time.Duration
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * The start's traffic monitor samples every 600 s; after an RPC from Dart, the sample taken
 * when the clock has moved on carries that RPC's bytes under its service and method, and reaches
 * the statistics server as a network_traffic event.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTrafficMonitorTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) Program.idle()
    }

    @Test
    fun rpcTrafficIsReportedPerServiceAtTheInterval() {
        val program = Program.start()
        try {
            // Any null along the chain, or a gaze of another type, counts as not started.
            waitFor { (GoldenEye.getInstance()?.findGaze("network_traffic_monitor") as? NetworkTrafficMonitor)?.isStarted() == true }
            // The same Echo request as PbRequestHandlerTest's HTTP case, with connection_type 1.
            val answer = program.call(
                "library_service_method_channel_0", "common_pb_req", mapOf(
                    "url" to AppConfig.get().sgwUrl + "sgw/api/wrpc", "service" to "api.gateway.cproxy",
                    "method" to "CProxy.Echo", "connection_type" to 1,
                    "body" to EchoReq(data_ = "ping".encodeUtf8()).encode()
                )
            )
            waitFor { answer.count > 0 }
            // One sampling interval on the shadow clock; Program.idle runs the sample that came
            // due.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(600))
            Program.idle()
            program.controller.pause().stop()
            var echo: JSONObject? = null
            // Each round searches every log received so far. Each network_traffic log's detail is
            // a JSON array string, taken as "[]" when absent and flattened into its objects. The
            // first object with method CProxy.Echo ends the wait.
            waitFor {
                echo = LogEndpoints.statLogs.filter { it.optString("action") == "network_traffic" }
                    .flatMap { log -> JSONArray(log.optString("detail", "[]")).let { d -> (0 until d.length()).map { d.getJSONObject(it) } } }
                    .firstOrNull { it.optString("method") == "CProxy.Echo" }
                echo != null
            }
            assertTrue("no CProxy.Echo traffic in ${LogEndpoints.statLogs.filter { it.optString("action") == "network_traffic" }}", echo != null)
            // service must match the request's, and both byte counts must be above 0. echo!! is
            // repeated because echo is a var captured by the lambda, which Kotlin does not
            // smart-cast.
            assertTrue(echo.toString(), echo!!.getString("service") == "api.gateway.cproxy" && echo!!.getLong("tx_bytes") > 0 && echo!!.getLong("rx_bytes") > 0)
        } finally {
            program.stop()
        }
    }
}
