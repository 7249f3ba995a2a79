package app.callbacks

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.analytics.RecordingTrackerFactory
import app.analytics.TrackerFactory
import appserver.AppServer
import app.config2.ClientConfig
import com.evmevik.nettier.NetworkManager
import com.veldelin.app.AppContextHolder
import com.veldelin.module.config.AppConfig
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import rconfig.HttpConfig
import service.ServiceRegistry

/**
 * J24: ConfigKeys.init (what NetworkSdk.init does with the app's HttpConfig) fetches the cloud
 * config from the app server, keeps it, tells the fetch listeners, and serves it by section and
 * function, as "common_remote_config_all" reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigKeysTest {

    @After
    fun stop() = AppServer.stop()

    @Test
    fun fetchStoresSectionsAndNotifiesListeners() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        // A device on Wi-Fi: the fetch is skipped without a usable network.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        AppServer.start()
        // What NetworkSdk.init does first: the HTTP layer gets the app's API host.
        NetworkManager.initNetwork(ClientConfig.ClientConfigBuilder(AppConfig.config.apiHost).build())
        ServiceRegistry.instance.register(TrackerFactory::class.java, RecordingTrackerFactory())
        // The fetch posts section_utimes to {baseUrl}{appKey}.
        AppServer.register("/" + AppConfig.config.appKey) {
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":0,\"msg\":\"ok\",\"data\":{\"dev\":{\"utime\":5," +
                    "\"device_shield\":{\"utime\":5,\"logger\":{\"os\":[21],\"mod\":[\"sm-a10\"]}}}}}"
            )
        }
        var succeeded = false
        ConfigKeys.register(object : RequestCallback {
            override fun onStart() {}
            override fun onSuccess() { succeeded = true }
            override fun onError(code: Int, msg: String) {}
        })

        ConfigKeys.init(HttpConfig.Builder(app).setAppKey(AppConfig.config.appKey).build())
        val end = System.currentTimeMillis() + 10000
        while (!succeeded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(succeeded)
        val sent = AppServer.receivedAt("/" + AppConfig.config.appKey).first()
        assertEquals("POST", sent.method)
        assertTrue(String(sent.body).contains("section_utimes="))
        val shield = ConfigKeys.getConfig("dev", "device_shield")
        assertEquals(5L, shield.getLong("utime", 0L))
        assertTrue(ConfigKeys.read().contains("sm-a10"))
        // A function the config does not hold gives the caller's default.
        assertEquals(7, ConfigKeys.getConfig("dev", "missing").getInt("x", 7))
    }
}
