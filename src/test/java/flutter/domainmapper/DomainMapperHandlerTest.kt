package flutter.domainmapper

import android.app.Application
import android.os.Looper
import app.config2.ClientConfig
import channel.ChannelManager
import com.evmevik.nettier.NetworkManager
import com.veldelin.app.AppContextHolder
import com.veldelin.module.config.AppConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J22: `flutter_domain_mapper` answers an empty map for a URL no backup domain applies to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomainMapperHandlerTest {

    @Test
    fun unmappedUrlStays() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        NetworkManager.initNetwork(ClientConfig.ClientConfigBuilder(AppConfig.get().apiHost).build())
        DomainMapperPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, null, null))
        var answer: Any? = null
        ChannelManager.getInstance().onMethodCall(
            MethodCall("flutter_domain_mapper", mapOf("url" to "http://127.0.0.1:18080/api/x")),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(code: String, message: String?, details: Any?) { answer = code }
                override fun notImplemented() { answer = "not implemented" }
            })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyMap<String, Any>(), answer)
    }
}
