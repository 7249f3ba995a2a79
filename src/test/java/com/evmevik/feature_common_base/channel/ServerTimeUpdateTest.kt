/*
 * Sets the local server's clock 3600 s ahead before the program starts and makes one GET through
 * common_http_req. It then reads the timeFix pushed to Dart as common_stime_update and checks that
 * common_stime_req answers the same value. The offset is reset and the program stopped in finally.
 */
package com.evmevik.feature_common_base.channel

import appserver.AppServer
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the server's clock runs an hour ahead; its Stime header on the answer to a
 * "common_http_req" call moves the offset, which goes to Dart as "common_stime_update" and is
 * what "common_stime_req" then reports.
 */
@RunWith(RobolectricTestRunner::class)
class ServerTimeUpdateTest {

    @Test
    fun serverClockAheadReachesDart() {
        val bus = "library_service_method_channel_0"
        // Set before Program.start, so every answer the server gives in this test carries the
        // shifted clock.
        AppServer.clockOffsetSeconds = 3600
        val program = Program.start()
        try {
            val answer = program.call(bus, "common_http_req", mapOf(
                "url" to AppConfig.LOCAL_SERVER + "/api/example/ping", "method" to "get",
                "headers" to emptyMap<String, String>(), "params" to emptyMap<String, String>()))
            val deadline = System.currentTimeMillis() + 20_000
            while (answer.count == 0 && System.currentTimeMillis() < deadline) Program.idle()
            // Code 1 means the GET itself succeeded.
            assertEquals(1, (answer.value as Map<*, *>)["code"])

            // last {} picks the newest update and throws if none was sent.
            val update = program.sentToDart().last { it.method == "common_stime_update" }
            // The pushed timeFix arrives as a String and is parsed to Long. The range 3590..3610
            // allows for the request's time.
            val pushed = ((update.arguments as Map<*, *>)["timeFix"] as String).toLong()
            assertTrue("timeFix=$pushed", pushed in 3590..3610)
            // The map is equal only if common_stime_req answers the same offset, as a Long.
            assertEquals(mapOf("timeFix" to pushed), program.call(bus, "common_stime_req", emptyMap<String, Any>()).value)
        } finally {
            AppServer.clockOffsetSeconds = 0
            program.stop()
        }
    }
}
