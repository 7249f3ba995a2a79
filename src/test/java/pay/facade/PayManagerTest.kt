/*
 * Robolectric tests of the pay facade. The first test sends pay-screen results through
 * PayManager.handleActivityResult to a PayResultListener, records each callback as a string and
 * compares the whole sequence at the end. The second registers a pay type adapter with PaySdk and
 * reads the client packages reported for its channel through PaymentAppUtil. The third lays out a
 * two-row vertical RecyclerView, runs RecyclerViewDivider.onDraw on it and reads the margins left
 * on the first row.
 */
package pay.facade

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import channel.PayChannel
import com.base.paysdk.pay.model.LabeledCount
import com.base.paysdk.pay.model.PayOrder
import com.base.paysdk.pay.util.PaymentAppUtil
import com.base.paysdk.pay.util.PaymentLauncher
import com.evmevik.pay.model.PaymentOption
import com.evmevik.pay.widget.RecyclerViewDivider
import context.PayActivityContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pay.PayOrderHandler
import payment.PayTypeBase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayManagerTest {

    /**
     * The pay screen's result codes as PayUtil hears them: 10005 success, 10001 error with
     * its code, 10004 failure, anything else cancel; a result for another order or request code
     * is dropped.
     */
    @Test
    fun payScreenResultCodesReachTheListener() {
        // The list keeps the callbacks in order, so the final assertion checks which ones ran,
        // their order and their number.
        val heard = mutableListOf<String>()
        val listener = object : PayResultListener {
            override fun onPayStart(order: String) { heard += "start:$order" }
            // The prefix is "error" because a 10001 result arrives here, with its errCode as count
            // and its errMsg as label.
            override fun onPayComplete(order: String, result: LabeledCount) { heard += "error:$order:${result.count}:${result.label}" }
            override fun onPayFailed(order: String, error: String) { heard += "failed:$order:$error" }
            override fun onPayCancel(order: String) { heard += "cancel:$order" }
        }
        // Each call registers session o1 with request code 7 again before delivering, so a result
        // is dropped only because of its own orderId or requestCode.
        fun result(resultCode: Int, orderId: String, requestCode: Int = 7, extras: Intent.() -> Unit = {}) {
            PayManager.getInstance().registerSession("o1", null, PayOrder().apply { payAmount = "1" }, 7)
            PayManager.handleActivityResult("o1", requestCode, resultCode, Intent().putExtra("orderId", orderId).apply(extras), listener)
        }

        result(10005, "o1")
        // errCode 6 and errMsg "no store" show up as the entry "error:o1:6:no store".
        result(10001, "o1") { putExtra("errCode", 6).putExtra("errMsg", "no store") }
        result(10004, "o1")
        result(10002, "o1")
        result(0, "o1")
        // Both this result and the next one are dropped, one for the wrong order id and the other
        // for request code 8 instead of 7.
        result(10005, "o2")
        result(10005, "o1", requestCode = 8)

        // Seven results give five entries: 10005 appears as onPayStart and 10004 as onPayFailed
        // with an empty message; 10002 and 0 give two cancels.
        assertEquals(listOf("start:o1", "error:o1:6:no store", "failed:o1:", "cancel:o1", "cancel:o1"), heard)
    }

    /**
     * The UPI apps of a pay type are its channel's client packages (what the quick UPI and the
     * saved-choice checks look for among the installed apps), not the permissions it needs.
     */
    @Test
    fun installedPackagesAreTheChannelsClientPackages() {
        // The channel reports a permission and a package that differ, so the assertion shows which
        // of the two getInstalledPackages returned.
        val upi = object : PayChannel {
            override fun init(application: Application) {}
            override fun pay(context: Context, option: PaymentOption, orderId: String, callback: PaymentLauncher.LaunchCallback) {}
            override fun createActivityHandler(activity: Activity, payContext: PayActivityContext): PayOrderHandler? = null
            override fun isEnabled() = true
            override fun getPublicKey(): String? = null
            override fun getName() = "upi_in"
            override fun getRequiredPermissions(context: Context) = arrayOf("android.permission.READ_PHONE_STATE")
            override fun getClientPackages(context: Context) = arrayOf("com.upi.wallet")
            override fun isOptionSupported(option: PaymentOption, productId: String) = true
            override fun isSimplePay(option: PaymentOption) = false
            override fun supportsRefund() = false
        }
        val adapter = object : PayTypeBase() {
            // The key is the channel name "upi_in", the same string later passed to
            // getInstalledPackages.
            override fun registerPayTypes() { supportPayTypes["upi_in"] = upi }
            override val countryCode = "in"
        }
        // registerPayTypes is called here by hand, so the map already holds the channel when
        // PaySdk receives the adapter.
        adapter.registerPayTypes()
        PaySdk.registerAdapter(adapter)
        try {
            // toList turns the returned array into a list, so assertEquals compares contents
            // rather than array identity.
            assertEquals(listOf("com.upi.wallet"), PaymentAppUtil.getInstalledPackages(RuntimeEnvironment.getApplication(), "upi_in").toList())
        } finally {
            // The adapter is removed in finally, even when the assertion fails, so PaySdk.adapters
            // does not keep it after this test.
            PaySdk.adapters.remove(adapter)
        }
    }

    /**
     * The older pay SDK's divider takes the list's direction: on a vertical list each row gets a
     * separator below it, not a bar to its right.
     */
    @Test
    fun dividerOnAVerticalListSeparatesTheRows() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 2
        }
        // The explicit measure and layout at 100 by 400 create the child views that getChildAt(0)
        // reads below.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 400)
        // orientation matches the layout manager's VERTICAL, and dividerSize 2 is the value
        // expected as the bottom margin.
        val divider = RecyclerViewDivider().apply { orientation = LinearLayoutManager.VERTICAL; dividerSize = 2 }

        // The Canvas has no bitmap and no pixels are checked; the test reads only the margins
        // onDraw leaves on the child's layout params.
        divider.onDraw(Canvas(), list, RecyclerView.State())

        val first = list.getChildAt(0).layoutParams as RecyclerView.LayoutParams
        // A bottom margin of 2 and a right margin of 0 mean a separator below the row and no bar
        // to its right.
        assertEquals(listOf(2, 0), listOf(first.bottomMargin, first.rightMargin))
    }
}
