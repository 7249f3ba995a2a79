package com.veldelin.app

import com.veldelin.app.host.Program
import midatix.ConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J22 from the start: initDynamicNet registers the dynamic hostname rewriter for the app's API
 * host; "flutter_domain_mapper" gives Dart a generated host under the same root when the session's
 * bucket has the rewriter on, and an empty map otherwise and for hosts it does not manage.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicNetTest {

    @Test
    fun domainMapperFollowsTheStartsRewriter() {
        val bus = "library_service_method_channel_0"
        val program = Program.start()
        try {
            val api = program.call(bus, "flutter_domain_mapper", mapOf("url" to "https://api.app.example/api/user/info"))
            if (ConfigHolder.isEnabled()) {
                val mapped = api.value as Map<*, *>
                assertEquals("https", mapped["scheme"])
                assertTrue(mapped.toString(), (mapped["host"] as String).matches(Regex("[a-z][a-z0-9-]{8,13}[a-z]\\.app\\.example")))
            } else {
                assertEquals(emptyMap<String, Any>(), api.value)
            }
            val local = program.call(bus, "flutter_domain_mapper", mapOf("url" to "http://127.0.0.1:18080/api/x"))
            assertEquals(emptyMap<String, Any>(), local.value)
        } finally {
            program.stop()
        }
    }
}
