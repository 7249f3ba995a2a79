/*
 * Robolectric tests against the app started through Program.start, each stopping it in a finally
 * block. The first sends a GET through the method channel, then checks three things. The rewritten
 * name for the API host must have the expected shape, be sent as the Host header, and appear among
 * the names the local server saw in DoH queries. The second sorts the local server's URL and reads
 * EchoService's static httpClient by reflection to count idle pooled connections.
 */
package com.veldelin.app

import android.util.Base64
import appserver.AppServer
import appserver.DnsMessage
import com.evmevik.domain_optimization.cyvaren_echo_sorter.EchoService
import com.evmevik.domain_optimization.cyvaren_echo_sorter.EchoSorterImpl
import com.veldelin.app.host.Program
import midatix.ConfigHolder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a native request to the app's API host goes to the host that initDynamicNet's
 * rewriter generates for it, and that host is resolved through DoH at the local server's
 * /dns-query (AppConfig's DoH setting, which the test runs set).
 */
@RunWith(RobolectricTestRunner::class)
class DynamicNetTest {

    @Test
    fun appHostRequestsGoToTheRewrittenHostResolvedByDoh() {
        val program = Program.start()
        try {
            val answer = program.call("library_service_method_channel_0", "common_http_req",
                mapOf("url" to "http://api.app.example:18080/api/example/query", "method" to "get",
                    "headers" to emptyMap<String, String>(), "params" to mapOf("page" to "3")))
            // Lets the request finish before the answer is read.
            Program.idleFor(2000)
            // On failure the message shows the whole answer map.
            assertEquals(answer.value.toString(), 1, (answer.value as Map<*, *>)["code"])
            val rewritten = ConfigHolder.hostnameOption()!!.nettierOption.resolve("api.app.example")
            // One lowercase letter, 8 to 13 letters, digits or hyphens, and a final letter: a
            // first label of 10 to 15 characters under app.example.
            assertTrue(rewritten, rewritten.matches(Regex("[a-z][a-z0-9-]{8,13}[a-z]\\.app\\.example")))
            assertEquals("$rewritten:18080", AppServer.receivedAt("/api/example/query").last().headers["Host"])
            val asked = AppServer.receivedAt("/dns-query").flatMap {
                // Each DoH GET carries the query in its dns parameter as unpadded URL-safe base64;
                // decoding it gives the DNS message whose names are collected.
                DnsMessage.hostsOf(Base64.decode(it.query["dns"], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
            }
            assertTrue(asked.toString(), rewritten in asked)
        } finally {
            program.stop()
        }
    }

    @Test
    fun echoSortReleasesTheEchoConnection() {
        val program = Program.start()
        try {
            EchoSorterImpl().sortDomain(setOf(AppServer.url), true)
            val client = EchoService::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.get(null) as OkHttpClient
            // Exactly one idle connection means the echo request's connection went back to the
            // pool.
            assertEquals(1, client.connectionPool.idleConnectionCount())
        } finally {
            program.stop()
        }
    }
}
