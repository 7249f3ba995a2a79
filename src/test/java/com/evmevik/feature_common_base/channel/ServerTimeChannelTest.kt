/*
 * Wires the network layer and ServerTimeChannel by hand, without a Program start. It starts the
 * local server with its clock 3600 s ahead and sends one request through HttpClientHolder.client.
 * It then invokes common_stime_req on ChannelManager with a MethodChannel.Result that stores
 * whichever answer comes. The main looper is idled before the answer is read. The clock offset is
 * reset in finally, so later tests see a server clock in step.
 */
package com.evmevik.feature_common_base.channel

import android.app.Application
import android.os.Looper
import app.config2.ClientConfig
import appserver.AppServer
import channel.ChannelManager
import com.evmevik.nettier.NetworkManager
import com.veldelin.app.AppContextHolder
import com.veldelin.module.config.AppConfig
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The local server's clock runs an hour ahead; its Stime header on an answer to the
 * feature_common_base HTTP client reaches the client's time check, and `common_stime_req` then
 * reports that offset to Dart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerTimeChannelTest {

    @Test
    fun stimeReportsTheServerClockOffset() {
        AppServer.start()
        AppServer.clockOffsetSeconds = 3600
        try {
            val config = AppConfig.get()
            // Set by hand before initNetwork, since nothing else here sets it.
            AppContextHolder.appContext = RuntimeEnvironment.getApplication()
            NetworkManager.initNetwork(ClientConfig.ClientConfigBuilder(config.apiHost).build())
            ChannelManager.getInstance().registerHandler(ServerTimeChannel())
            // The response is only closed; the check needs its headers, not its body.
            HttpClientHolder.client.newCall(Request.Builder().url(config.baseUrl + "api/example/ping").build())
                .execute().close()

            var answer: Any? = null
            // error and notImplemented also write answer, so a failure shows up as a cast error at
            // the timeFix line.
            ChannelManager.getInstance().onMethodCall(MethodCall("common_stime_req", emptyMap<String, Any>()), object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(code: String, message: String?, details: Any?) { answer = code }
                override fun notImplemented() { answer = "not implemented" }
            })
            // Runs whatever the call posted to the main looper before answer is read.
            shadowOf(Looper.getMainLooper()).idle()
            val fix = ((answer as Map<*, *>)["timeFix"] as Number).toLong()
            // 3600 ± 10 s leaves room for the request's own time: 3598 passes, while 3589 fails.
            assertTrue("timeFix=$fix", fix in 3590..3610)
        } finally {
            AppServer.clockOffsetSeconds = 0
        }
    }
}
