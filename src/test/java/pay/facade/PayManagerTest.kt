package pay.facade

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.base.paysdk.pay.model.LabeledCount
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

    /**
     * J12: the pay screen's result codes as PayUtil hears them: 10005 success, 10001 error with
     * its code, 10004 failure, anything else cancel; a result for another order or request code
     * is dropped.
     */
    @Test
    fun payScreenResultCodesReachTheListener() {
        val heard = mutableListOf<String>()
        val listener = object : PayResultListener {
            override fun onPayStart(order: String) { heard += "start:$order" }
            override fun onPayComplete(order: String, result: LabeledCount) { heard += "error:$order:${result.count}:${result.label}" }
            override fun onPayFailed(order: String, error: String) { heard += "failed:$order:$error" }
            override fun onPayCancel(order: String) { heard += "cancel:$order" }
        }
        fun result(resultCode: Int, orderId: String, requestCode: Int = 7, extras: Intent.() -> Unit = {}) {
            PayManager.getInstance().registerSession("o1", null, PayOrder().apply { payAmount = "1" }, 7)
            PayManager.handleActivityResult("o1", requestCode, resultCode, Intent().putExtra("orderId", orderId).apply(extras), listener)
        }

        result(10005, "o1")
        result(10001, "o1") { putExtra("errCode", 6).putExtra("errMsg", "no store") }
        result(10004, "o1")
        result(10002, "o1")
        result(0, "o1")
        result(10005, "o2")
        result(10005, "o1", requestCode = 8)

        assertEquals(listOf("start:o1", "error:o1:6:no store", "failed:o1:", "cancel:o1", "cancel:o1"), heard)
    }
}
