/*
 * Asks flutter_domain_mapper about two URLs and compares its map answers with what the started
 * program's host rewriter gives.
 */
package flutter.domainmapper

import com.veldelin.app.host.Program
import midatix.ConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: `flutter_domain_mapper` answers for an app API host the scheme, host and port
 * that the start's host rewriter sends native requests to, and an empty map for a URL that no
 * mapping applies to.
 */
@RunWith(RobolectricTestRunner::class)
class DomainMapperHandlerTest {

    @Test
    fun mapsTheAppHostAsNativeRequestsAreRewritten() {
        val bus = "library_service_method_channel_0"
        val program = Program.start()
        try {
            val api = program.call(bus, "flutter_domain_mapper", mapOf("url" to "https://api.app.example/api/user/info"))
            // The expected host comes from the same nettierOption that rewrites native requests,
            // so the test holds whatever host mapping the start installs.
            val rewritten = ConfigHolder.hostnameOption()!!.nettierOption.resolve("api.app.example")
            // Port -1 is expected because the URL gives no explicit port.
            assertEquals(mapOf("scheme" to "https", "host" to rewritten, "port" to -1), api.value)
            val local = program.call(bus, "flutter_domain_mapper", mapOf("url" to "http://127.0.0.1:18080/api/x"))
            assertEquals(emptyMap<String, Any>(), local.value)
        } finally {
            program.stop()
        }
    }
}
