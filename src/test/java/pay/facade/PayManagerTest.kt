package pay.facade

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.base.paysdk.pay.model.PayOrder
import com.base.paysdk.pay.mvp.main.PayNativeActivity
import net.HttpConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J12b: an order without a pay type asks the pay server for its pay config; a config whose
 * channel is registered with UI type "native" opens the native pay screen with the order, under
 * the caller's request code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayManagerTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun payConfigWithNativeUiOpensThePayNativeScreen() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/pay/get_pay_config")) {
                    MockResponse().setBody(
                        """{"status":1,"data":{"config_id":"c1","ui_type":"native",""" +
                            """"default_sdk_pay_type":"google_play","default_p_mid_group":"g1"}}"""
                    )
                } else {
                    MockResponse().setBody("""{"status":1,"data":{}}""")
                }
        }
        server.start()
        val base = server.url("/").toString()
        PaySdk.init(
            RuntimeEnvironment.getApplication(),
            HttpConfig.Builder().cdnUrl(base).fallbackUrl(base).build(),
            "DEFAULT"
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val order = PayOrder().apply {
            mid = "m1"
            uid = "u1"
            orderId = "o1"
            payAmount = "9.99"
        }

        PayManager.getInstance().startPayTransaction(activity, order, 100001)
        var started = shadowOf(activity).nextStartedActivityForResult
        repeat(100) {
            if (started != null) return@repeat
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivityForResult
        }

        assertTrue(server.requestCount >= 1)
        assertEquals(PayNativeActivity::class.java.name, started!!.intent.component!!.className)
        assertEquals(100001, started!!.requestCode)
        val sent = started!!.intent.getParcelableExtra<PayOrder>("payOrder")!!
        assertEquals("google_play", sent.payType)
        assertEquals("g1", sent.pMidGroup)
    }
}
