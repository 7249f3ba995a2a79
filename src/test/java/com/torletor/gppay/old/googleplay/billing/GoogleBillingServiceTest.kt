/*
 * Sets up an order through PayDelegate and GoogleBillingService in the same order the pay flow
 * uses, then hands billing a Purchase built from JSON by calling the private
 * sendPurchaseInfoToServer through reflection. Every listener callback is recorded in heard as a
 * tagged string, and settle idles the main looper until the awaited tag appears. One test makes
 * the pay endpoint answer 503 and checks the number of tries, the error code 5 and the row stored
 * in the billing_order database. The other uses the local server's order table to move one order
 * from unpaid to paid between two sends of the same token.
 */
package com.torletor.gppay.old.googleplay.billing

import android.os.Looper
import androidx.room.Room
import app.payment.google.order.OrderGPlayResponse
import appserver.AppServer
import appserver.PayEndpoints
import com.android.billingclient.api.Purchase
import com.base.paysdk.pay.model.LabeledCount
import com.base.paysdk.pay.model.PayOrder
import com.google.gson.Gson
import com.torletor.gppay.old.googleplay.billing.db.BillingDatabase
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import core.PayDelegate
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pay.facade.PayParams
import pay.facade.PayResultListener

/**
 * A purchase that billing hands on after acknowledge or consume is sent to the pay
 * server (sendPurchaseInfoToServer; with no store here the test hands it on). Its answer reaches
 * the pay listener that the pay flow gave startBillingPurchase (PayDelegate's, as GPlayServiceImpl
 * passes it), and from there the app's result listener.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleBillingServiceTest {

    /**
     * Tags carry the order id and, for errors, the code, for example "error:ord-20:5", so one
     * contains check covers both; JUnit makes a new instance for each test, so the list starts
     * empty.
     */
    private val heard = mutableListOf<String>()

    private val results = object : PayResultListener {
        // PayDelegate hands a success on as onPayStart and a pending answer as onPayFailed (PayUtil
        // sends them to Dart as PAY_RESULT 1 and 1000).
        override fun onPayStart(order: String) { heard += "success:$order" }
        // The error tag takes the LabeledCount's count, which is the code the failed-send test
        // waits for.
        override fun onPayComplete(order: String, result: LabeledCount) { heard += "error:$order:${result.count}" }
        override fun onPayFailed(order: String, error: String) { heard += "pending:$order" }
        override fun onPayCancel(order: String) { heard += "cancel:$order" }
    }

    /** Starts the order as GPlayServiceImpl does; billing then finds no store (error 6). */
    private fun startOrder(program: Program, orderId: String): GoogleBillingService {
        val app = RuntimeEnvironment.getApplication()
        // mid is read once from the cached config so the account, the PayOrder and the server
        // response all carry the same value.
        val mid = AppConfig.getCached().getAppCode()
        val service = GoogleBillingService.instance
        service.initBillingService(app)
        service.setAccount(mid, "10001")
        service.setSkus(listOf("coins_100"), null, null)
        val delegate = PayDelegate(program.controller.get(), PayParams.Builder().setListener(results).build())
        // The delegate's pay runs before billing starts, and its implListener is the listener
        // startBillingPurchase reports to, so answers reach results through PayDelegate.
        delegate.pay(PayOrder().apply { this.mid = mid; uid = "10001"; this.orderId = orderId; payAmount = "99" })
        // The response is built as JSON and read with Gson, so its snake_case keys go through
        // OrderGPlayResponse's own field mapping.
        val response = JSONObject().put("status", 1).put("uid", "10001").put("mid", mid).put("order_id", orderId)
            .put("amount", "99").put("product_id", "coins_100").put("sku_type", "inapp")
        service.startBillingPurchase(
            Gson().fromJson(response.toString(), OrderGPlayResponse::class.java), delegate.implListener, program.controller.get()
        )
        return service
    }

    private fun send(service: GoogleBillingService, token: String) {
        // The token also forms the order id, so token-20 gives GPA.token-20 and each test's
        // purchase is distinct.
        val purchase = Purchase(
            JSONObject().put("orderId", "GPA.$token").put("packageName", "com.veldelin.app").put("productId", "coins_100")
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token)
                .toString(), "sig"
        )
        // The method is private, so isAccessible has to be set before invoke.
        GoogleBillingService::class.java.getDeclaredMethod("sendPurchaseInfoToServer", Purchase::class.java)
            .apply { isAccessible = true }.invoke(service, purchase)
    }

    /**
     * Up to 300 rounds of idle plus 50 ms, about 15 s, returning as soon as done holds; a timeout
     * does not fail here, the assertions after it do.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun failedSendIsRetriedThenStoredAndReportedAsError5() {
        val program = Program.start()
        // Every upload to this path answers 503, so no try can succeed.
        AppServer.register("/pay/send_tran_param") { MockResponse().setResponseCode(503) }
        send(startOrder(program, "ord-20"), "token-20")
        settle { heard.contains("error:ord-20:5") }

        // The count of requests the endpoint received shows every try, the first and the retries.
        assertEquals(3, AppServer.receivedAt("/pay/send_tran_param").size)
        assertTrue(heard.toString(), heard.contains("error:ord-20:5"))
        // Opens the same database name the service writes to; main-thread queries are allowed
        // because the test reads on its own thread.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BillingDatabase::class.java, "billing_order")
            .allowMainThreadQueries().build()
        var stored = db.billingOrderDao().getAll().filter { it.purchaseToken == "token-20" }
        // The row may be written after the error reaches the listener, so the read is repeated up
        // to 40 times, 50 ms apart.
        repeat(40) { if (stored.isEmpty()) { Thread.sleep(50); stored = db.billingOrderDao().getAll().filter { it.purchaseToken == "token-20" } } }
        assertEquals(listOf("ord-20"), stored.map { it.orderId })
        assertEquals("10001", stored[0].uid)
        db.close()
        program.stop()
    }

    /** The stand-in answers unpaid (pending) until the test marks the order paid. */
    @Test
    fun answerIsPendingUntilTheOrderIsPaidThenReachesSuccess() {
        val program = Program.start()
        // The order is registered with the same mid and uid as the account, so the server has it
        // and answers unpaid for it.
        PayEndpoints.orders["ord-21"] = PayEndpoints.Order(mapOf("mid" to AppConfig.getCached().getAppCode(), "uid" to "10001"))
        val service = startOrder(program, "ord-21")
        send(service, "token-21")
        settle { heard.contains("pending:ord-21") }
        assertTrue(heard.toString(), heard.contains("pending:ord-21"))

        // Marking it paid on the server and sending the same token again is what turns the answer
        // into a success.
        PayEndpoints.orders.getValue("ord-21").state = "paid"
        send(service, "token-21")
        settle { heard.contains("success:ord-21") }
        assertTrue(heard.toString(), heard.contains("success:ord-21"))
        // Both sends were recorded as transactions on the one order.
        assertEquals(2, PayEndpoints.orders.getValue("ord-21").transactions.size)
        program.stop()
    }
}
