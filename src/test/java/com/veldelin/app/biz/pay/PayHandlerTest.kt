/*
 * Exercises two PAY paths that reach the handler through pb_local_msg. For ORDER, the host records
 * the pay screen it started for a result, and the test builds that screen and idles it. The test
 * then passes the screen's result code and intent back to the host through receiveResult, and
 * reads the PAY_RESULT events sent over FFI. For CHECK_ORDER, two orders for different uids are
 * written straight into the billing_order Room database, and only the signed-in uid's order may
 * reach the pay server's reports.
 */
package com.veldelin.app.biz.pay

import account.AccountStore
import androidx.room.Room
import app.billing.BillingOrder
import appserver.PayEndpoints
import com.base.paysdk.pay.mvp.simple.SimplePayActivity
import com.torletor.gppay.old.googleplay.billing.GoogleBillingService
import com.torletor.gppay.old.googleplay.billing.db.BillingDatabase
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPayActionType
import com.o2.main.proto.local.PbLocalPayReq
import com.o2.main.proto.local.PbLocalPayResultReq
import com.veldelin.app.host.Program
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A PAY ORDER from Dart opens the pay screen for request 100001; the screen has the pay
 * server create the order and asks billing for the product, which fails with no store here; the
 * screen's result reaches BoostActivity.onActivityResult and goes back to Dart as PAY_RESULT
 * events (999999 first, then the negated error code).
 */
@RunWith(RobolectricTestRunner::class)
class PayHandlerTest {

    @Test
    fun orderWithoutStoreCreatesTheServerOrderAndSendsThePayError() {
        val program = Program.start()
        val req = PbLocalPayReq(
            action = PbLocalPayActionType.PbLocalPayActionType_ORDER, pay_sku_id = "coins_100",
            orderId = "ord-1", uid = "10001", amount = "0.99", unit = "USD", checkSum = "cs-1"
        )
        val envelope = PbLocalMsgBase(PbLocalMsgType.PbLocalMsgType_PAY, req.encodeByteString(), false, ByteString.EMPTY)
        // The envelope's last two fields are filled with false and an empty ByteString.
        assertEquals(1, program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(envelope)).count)

        val boost = program.controller.get()
        val started = shadowOf(boost).nextStartedActivityForResult
        assertEquals(SimplePayActivity::class.java.name, started.intent.component!!.className)
        assertEquals(100001, started.requestCode)
        val pay = Robolectric.buildActivity(SimplePayActivity::class.java, started.intent).setup().get()
        // Idles at most ten rounds and stops once the pay screen is finishing; the test goes on
        // either way.
        repeat(10) { if (!pay.isFinishing) Program.idle() }
        // The pay screen's result code and intent are handed to the host here, as onActivityResult
        // would receive them.
        shadowOf(boost).receiveResult(started.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        Program.idle()

        assertEquals("coins_100", PayEndpoints.orders.getValue("ord-1").params["product_id"])
        val results = Program.sentOverFfi(PbLocalMsgType.PbLocalMsgType_PAY_RESULT, PbLocalPayResultReq.ADAPTER)
        // The two events are 999999 and then -6, the error code negated; both carry ord-1, and the
        // second also carries the sku.
        assertEquals(listOf(999999, -6), results.map { it.code })
        assertEquals(listOf("ord-1", "ord-1"), results.map { it.orderId })
        assertEquals("coins_100", results[1].skuId)
        program.stop()
    }

    /**
     * CHECK_ORDER uploads the purchases whose earlier upload failed (kept in the billing
     * order store) to the pay server, only those of the signed-in uid.
     */
    @Test
    fun checkOrderReportsTheStoredPurchasesOfTheSignedInUser() {
        val program = Program.start()
        AccountStore.putString("account.uid", "10001")
        // The billing service is one per process; an earlier test's app may hold it, so it is
        // bound to this app as the pay module's initializer binds it at start.
        GoogleBillingService.instance.initBillingService(RuntimeEnvironment.getApplication())
        // allowMainThreadQueries lets the inserts run on the test thread. The database is closed
        // before the handler is invoked.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BillingDatabase::class.java, "billing_order")
            .allowMainThreadQueries().build()
        db.billingOrderDao().insert(BillingOrder("token-1", "coins_100", "10001", "ord-7"))
        // This order belongs to uid 20002, not the signed-in 10001, so it must not be reported.
        db.billingOrderDao().insert(BillingOrder("token-2", "coins_500", "20002", "ord-8"))
        db.close()

        val req = PbLocalPayReq(action = PbLocalPayActionType.PbLocalPayActionType_CHECK_ORDER, uid = "10001")
        val envelope = PbLocalMsgBase(PbLocalMsgType.PbLocalMsgType_PAY, req.encodeByteString(), false, ByteString.EMPTY)
        program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(envelope))
        // Idles up to five rounds and stops early once a report has been recorded.
        repeat(5) { if (PayEndpoints.reports.isEmpty()) Program.idle() }

        assertEquals(listOf("ord-7"), PayEndpoints.reports.map { it["order_id"] })
        // The report's data is JSON text that must include the stored purchase token.
        assertTrue(PayEndpoints.reports[0]["data"]!!.contains("\"purchaseToken\":\"token-1\""))
        program.stop()
    }
}
