package locale

import android.app.Application
import android.os.Looper
import account.AccountStore
import channel.ChannelManager
import com.evmevik.comm.api.platform.langs.DataType
import com.evmevik.comm.api.platform.langs.GetReq
import com.evmevik.comm.api.platform.langs.GetRsp
import com.evmevik.comm.api.platform.langs.Lang
import com.veldelin.app.AppContextHolder
import config.ConfigLangs
import config.LangInitConfig
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.analytics.RecordingTrackerFactory
import app.analytics.TrackerFactory
import rpc.RecordingRpcClient
import rpc.RpcClient
import service.ServiceRegistry
import java.util.Locale

/**
 * J39: "lan.setLan" reaches LanguageHandler through the channel registry and changes the app
 * locale; ConfigLangs (code_msg) fetches the texts over the RPC client and serves them by code/key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageHandlerTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun call(method: String, args: Any?): Any? {
        var answer: Any? = "none"
        ChannelManager.getInstance().onMethodCall(MethodCall(method, args), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = "error $errorCode" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun setLanAppliesLocaleAndContentLanguage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        AccountStore.init(app)
        // What AppInitHelper.initAppWithMain does: registers the handler on the channel bus.
        LanguageHandler.init(app)

        assertEquals(true, call("lan.setLan", mapOf("lan" to "ar")))
        waitFor { Locale.getDefault().language == "ar" }
        assertEquals("ar", LanguageHandler.language)
        assertEquals("ar", app.resources.configuration.locales[0].language)

        // "content" only changes the content language, not the app locale.
        assertEquals(true, call("lan.setLan", mapOf("lan" to "tr", "type" to "content")))
        assertEquals("tr", LanguageHandler.contentLanguage)
        assertEquals("ar", LanguageHandler.language)
        assertEquals(false, call("lan.setLan", "fr"))
    }

    @Test
    fun configLangsFetchesCodeMsgAndServesItsKeys() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        val rsp = GetRsp(langs = mapOf("code_msg" to Lang(version = 7, lang = "fr", type = DataType.DATA_TYPE_CONTENT,
            data_ = "{\"10001\":\"Erreur réseau\"}")))
        val gateway = RecordingRpcClient(mapOf("platform-api/LangsApi.Get" to rsp.encode()))
        ServiceRegistry.instance.register(RpcClient::class.java, gateway)
        val stats = RecordingTrackerFactory()
        ServiceRegistry.instance.register(TrackerFactory::class.java, stats)

        // What NetworkSdk.setupHttp does with the gateway URL.
        ConfigLangs.init(LangInitConfig("http://127.0.0.1:18080/", setOf("code_msg"), enableLog = false))
        ConfigLangs.core!!.checkConfig("fr")
        waitFor { ConfigLangs.core!!.getConfig("code_msg", "10001", "fr") != null }

        val sent = gateway.sent.single()
        assertEquals("platform-api/LangsApi.Get", sent.service + "/" + sent.method)
        val req = GetReq.ADAPTER.decode(sent.body!!)
        assertEquals("fr", req.lang)
        assertTrue(req.versions.containsKey("code_msg"))
        assertEquals("Erreur réseau", ConfigLangs.core!!.getConfig("code_msg", "10001", "fr"))
        assertEquals("fr", stats.events.single { it.first == "langs_request_succ" }.second["lang"])
        // No text in the asked language: the English fallback (none stored) gives null.
        assertEquals(null, ConfigLangs.core!!.getConfig("code_msg", "10002", "fr"))
    }
}
