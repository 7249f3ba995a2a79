/*
 * Brings the pay SDK up with the cached app config, then drives Google billing's SKU query
 * directly through GoogleBillingService and records every listener callback as a string. Each
 * callback kind gets its own string shape, so the single expected entry shows both which callback
 * fired and what it was given. Billing answers asynchronously, so settle drains the main looper
 * between short sleeps until a callback has arrived.
 */
package pay.facade

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.ProductDetails
import com.torletor.gppay.old.googleplay.billing.BillingListener
import com.torletor.gppay.old.googleplay.billing.GoogleBillingListenerTag
import com.torletor.gppay.old.googleplay.billing.GoogleBillingService
import com.veldelin.module.config.AppConfig
import net.HttpConfig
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
 * PaySdk.init (as PayUtil.initSdk calls it) runs the pay module's initializer, which
 * registers the Google Play adapter and starts billing; with no Play store here, the SKU price
 * query that the PAY PRODUCT action makes answers with the error billing reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaySdkTest {

    @Test
    fun skuQueryWithoutPlayStoreAnswersTheBillingError() {
        val config = AppConfig.getCached()
        PaySdk.init(
            RuntimeEnvironment.getApplication(),
            HttpConfig.Builder().cdnUrl(config.cdnUrl).fallbackUrl(config.fallbackUrl).build(),
            config.channel
        )
        // Init must have registered an adapter that claims the google_play channel before billing
        // is used at all.
        assertTrue(PaySdk.getAdapters().any { it.canHandle("google_play") })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<String>()
        // The billing service is one shared instance, so the listener added here stays on it for
        // the rest of the process.
        val billing = GoogleBillingService.instance
        billing.addListener(activity, object : BillingListener() {
            override fun onEvent(tag: GoogleBillingListenerTag, code: Int, isAll: Boolean) {
                // A query failure with code -1 for all listeners reads "query:-1:true".
                answers += "${tag.tag}:$code:$isAll"
            }

            override fun onStart() {
                answers += "disconnected"
            }

            override fun onTagMessage(tag: GoogleBillingListenerTag, data: String, isAll: Boolean) {
                answers += "${tag.tag}:$data"
            }

            override fun onSkuDetails(skuType: String, skuList: List<ProductDetails>, isAll: Boolean) {
                answers += "skus:${skuList.size}"
            }
        })
        billing.setSkus(mutableListOf("coins_100"), null, null)
        billing.queryInAppSkuDetails(activity)
        // This stops as soon as any callback is recorded; the assert below then also checks that
        // no second callback came with it.
        settle { answers.isNotEmpty() }

        // -1 = SERVICE_DISCONNECTED: billing finds no store to connect to, so the price query
        // fails and the listener of the asking activity is told so (PayUtil answers PRODUCT
        // with reason "onBillingFail" from here).
        assertEquals(listOf("query:-1:true"), answers)
    }

    /**
     * Gives up after 200 rounds of at most 50 ms each, roughly 10 s, and returns without failing,
     * so a missing answer is reported by the caller's assert.
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
