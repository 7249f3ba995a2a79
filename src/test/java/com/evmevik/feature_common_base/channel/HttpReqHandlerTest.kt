/*
 * Sends PUT calls through the program's method channel and checks the stored bytes, the progress
 * messages sent to Dart, and the error answer. Each test gets a program started in the field
 * initializer and stopped in @After. put adds the method and waits for the answer by idling the
 * program.
 */
package com.evmevik.feature_common_base.channel

import appserver.AppServer
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A PUT that Dart hands to "common_http_req" reaches the server with its bytes while the
 * upload progress goes out on "feature_common_base/upload_progress"; a PUT with nothing to send
 * answers code -1 with the message Dart set through "common_http_set_default_error_msg".
 */
@RunWith(RobolectricTestRunner::class)
class HttpReqHandlerTest {

    private val bus = "library_service_method_channel_0"
    /**
     * Created with the instance; JUnit makes a fresh instance per test, so each test has its own
     * start.
     */
    private val program = Program.start()

    @After
    fun stop() = program.stop()

    private fun put(args: Map<String, Any>): Map<*, *> {
        // In Kotlin's map plus the right-hand pair wins, so method is always put, whatever the
        // caller passed.
        val answer = program.call(bus, "common_http_req", args + ("method" to "put"))
        val deadline = System.currentTimeMillis() + 20_000
        // answer.count turns non-zero once the handler has answered. Program.idle runs queued work
        // until then, for up to 20 s.
        while (answer.count == 0 && System.currentTimeMillis() < deadline) Program.idle()
        return answer.value as Map<*, *>
    }

    @Test
    fun putUploadsWithProgressAndFailsWithTheSetMessage() {
        val url = AppConfig.LOCAL_SERVER + "/api/example/upload/avatar.bin"
        // 3000 bytes counting up and wrapping past 127, so a byte out of place shows in
        // assertArrayEquals.
        val bytes = ByteArray(3000) { it.toByte() }
        // Opens the progress stream before the upload starts.
        program.dart.listenFromDart("feature_common_base/upload_progress", null, null)

        assertEquals(mapOf("code" to 1, "msg" to "OK"), put(mapOf("url" to url, "data" to bytes)))
        assertArrayEquals(bytes, AppServer.stored["/api/example/upload/avatar.bin"])
        val progress = program.sentToDart().filter { it.channel == "feature_common_base/upload_progress" }
        // The last progress message covers all 3000 bytes, with current and total as Long.
        assertEquals(mapOf("url" to url, "current" to 3000L, "total" to 3000L), progress.last().arguments)

        program.call(bus, "common_http_set_default_error_msg", "Network is down")
        // This PUT has no data key, and it must answer -1 with the message set just above.
        assertEquals(mapOf("code" to -1, "msg" to "Network is down"), put(mapOf("url" to url)))
    }
}
