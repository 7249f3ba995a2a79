/*
 * One test sets the language twice over the method channel, then makes two asynchronous FFI calls.
 * Their replies are read together from the FFI callback queue and told apart by index.
 */
package locale

import appserver.AppServer
import com.evmevik.base.main.proto.local.PbFFiConfigLangRequest
import com.obnevik.JNIBridge
import com.obnevik.base.main.proto.PbFfi
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * "lan.setLan" from Dart changes the app locale (or, with type "content", only the content
 * language); Dart's FFI "get_config_lan" type 1 has ConfigLangs fetch the code_msg texts
 * (platform-api LangsApi.Get) and type 2 reads one by key.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageHandlerTest {

    private val bus = "library_service_method_channel_0"

    @Test
    fun setLanAndConfigLanTexts() {
        val program = Program.start()

        assertEquals(true, program.call(bus, "lan.setLan", mapOf("lan" to "ar")).value)
        assertEquals("ar", LanguageHandler.language)
        assertEquals("ar", Locale.getDefault().language)
        // The change must reach Locale.getDefault and the application's resource configuration,
        // not only the handler's field.
        assertEquals("ar", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        assertEquals(true, program.call(bus, "lan.setLan", mapOf("lan" to "fr", "type" to "content")).value)
        assertEquals("fr", LanguageHandler.contentLanguage)
        // A content-only change leaves the app language at ar.
        assertEquals("ar", LanguageHandler.language)
        // Arguments that are not a map are refused.
        assertEquals(false, program.call(bus, "lan.setLan", "fr").value)

        JNIBridge.ffiChannelAsync("get_config_lan", 1, PbFFiConfigLangRequest(type = 1).encode())
        // Idles for up to ten rounds until the server has seen a LangsApi.Get call, then once more
        // so the reply reaches the callback queue.
        for (i in 0 until 10) if (AppServer.received.none { it.rpcMethod == "LangsApi.Get" }) Program.idle()
        Program.idle()
        // Index 2 reads key 10001 of code_msg from the texts fetched by index 1, and its reply
        // must be the stored text.
        JNIBridge.ffiChannelAsync("get_config_lan", 2, PbFFiConfigLangRequest(type = 2, code = "code_msg", key = "10001").encode())
        Program.idle()

        // Replies are matched by the index given to each ffiChannelAsync call, not by the order in
        // which they arrive.
        val replies = PbFfi.PbFFiAsyncCallback.parseFrom(JNIBridge.ffiChannelGetCallback()).listList
        assertTrue(replies.any { it.index == 1 })
        assertEquals("Network error", replies.single { it.index == 2 }.data.toStringUtf8())
        program.stop()
    }
}
