/*
 * Drives PayManager from the host program's activity and checks which screens it opens, reading
 * each started activity from the Robolectric shadow, with Program.idle running pending work
 * between steps. order builds a PayOrder for the cached app code and one fixed user. nextForResult
 * polls for the next activity started for result, because the pay flow starts it only after
 * asynchronous work. The tests both seed and inspect server-side state through PayEndpoints and
 * AppServer, such as the served configs, the saved cards and the paths received.
 */
package pay.facade

import app.maintainer.KycInputManager
import appserver.AppServer
import appserver.PayEndpoints
import android.content.Intent
import android.os.Parcel
import android.view.View
import com.base.paysdk.pay.model.Card
import com.base.paysdk.pay.model.LabeledCount
import com.base.paysdk.pay.model.PayOrder
import com.base.paysdk.pay.mvp.card.option.CardOptionActivity
import com.base.paysdk.pay.mvp.kyc.KYCActivity
import com.base.paysdk.pay.mvp.main.PayNativeActivity
import com.base.paysdk.pay.mvp.netbanking.NetBankingActivity
import com.base.paysdk.pay.mvp.wallets.WalletsActivity
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An order without a pay type, started from the program's own activity, asks the pay
 * server for its config; the native pay screen lists the server's methods, opens the method
 * screens, and leaving it without paying hands a pending result for the order to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class PayTransactionTest {

    /**
     * Every order has uid 10001, so successive orders count as the same user, which the KYC test
     * relies on.
     */
    private fun order(id: String) = PayOrder().apply {
        mid = AppConfig.getCached().getAppCode(); uid = "10001"; orderId = id; payAmount = "99"
    }

    /**
     * Each miss runs Program.idle once more and checks again, so there are at most ten extra idles
     * before it returns what the last check saw.
     */
    private fun nextForResult(activity: android.app.Activity): ShadowActivity.IntentForResult {
        var started = shadowOf(activity).nextStartedActivityForResult
        repeat(10) { if (started == null) { Program.idle(); started = shadowOf(activity).nextStartedActivityForResult } }
        return started
    }

    @Test
    fun payConfigOpensTheNativeScreenAndLeavingItEndsPending() {
        val program = Program.start()
        val boost = program.controller.get()
        // Request code 100001 must come back unchanged as the request code of the screen this
        // starts.
        PayManager.getInstance().startPayTransaction(boost, order("ord-9"), 100001)

        val started = nextForResult(boost)
        assertEquals(PayNativeActivity::class.java.name, started.intent.component!!.className)
        assertEquals(100001, started.requestCode)
        val pay = Robolectric.buildActivity(PayNativeActivity::class.java, started.intent).setup().get()
        Program.idle()
        val methods = pay.mainFragment.adapter.items
        // The list keeps the order in which the pay server sends the methods.
        assertEquals(listOf("Net Banking", "Wallets", "UPI", "Card"), methods.map { it.name })

        // Clicking the first method opens its screen for result with request code 10001.
        pay.mainFragment.onItemClick(methods[0], 0)
        val bankScreen = nextForResult(pay)
        assertEquals(10001, bankScreen.requestCode)
        val banks = Robolectric.buildActivity(NetBankingActivity::class.java, bankScreen.intent).setup().get()
        assertEquals("Net Banking", banks.titleView.text.toString())
        // The bank screen is finished without setting a result, so it reports the Activity
        // default, RESULT_CANCELED.
        banks.finish()
        // The result is handed back by hand; a cancelled method screen must leave the pay screen
        // open.
        pay.onActivityResult(10001, shadowOf(banks).resultCode, shadowOf(banks).resultIntent)
        assertFalse(pay.isFinishing)

        pay.mainFragment.onItemClick(methods[1], 1)
        Robolectric.buildActivity(WalletsActivity::class.java, nextForResult(pay).intent).setup()
        Program.idle()
        // Opening the wallets screen makes a request to the server's /pay/pay_methods path.
        assertTrue(AppServer.receivedAt("/pay/pay_methods").isNotEmpty())

        // Leaving the pay screen without paying must be reported as a cancel for ord-9 and nothing
        // else, not even a start.
        pay.finish()
        val heard = mutableListOf<String>()
        PayManager.handleActivityResult("ord-9", 100001, shadowOf(pay).resultCode, shadowOf(pay).resultIntent,
            object : PayResultListener {
                override fun onPayStart(order: String) { heard += "start:$order" }
                override fun onPayComplete(order: String, result: LabeledCount) { heard += "error:$order" }
                override fun onPayFailed(order: String, error: String) { heard += "failed:$order" }
                override fun onPayCancel(order: String) { heard += "cancel:$order" }
            })
        assertEquals(listOf("cancel:ord-9"), heard)
        program.stop()
    }

    /**
     * With KYC on, the first order of a user goes through the KYC screen; the name and email it
     * gives go on the order and are kept, so the next order of the same user opens the pay screen
     * directly.
     */
    @Test
    fun kycAnswerIsKeptForTheUsersNextOrder() {
        val program = Program.start()
        val boost = program.controller.get()
        // KYC is switched on in the first config the server gives, before the order asks for it.
        PayEndpoints.configs[0].put("kyc_config", JSONObject().put("kyc", 1))
        PayManager.getInstance().startPayTransaction(boost, order("ord-10"), 100001)
        assertEquals(KYCActivity::class.java.name, nextForResult(boost).intent.component!!.className)

        // What the KYC screen's submit hands on.
        KycInputManager.getInstance().client.onPayResult("Asha", "asha@example.com")
        // After the KYC answer, the next screen is started with the order now carrying the given
        // email.
        assertEquals("asha@example.com", nextForResult(boost).intent.getParcelableExtra<PayOrder>("payOrder")!!.email)

        // This is the same uid as ord-10, so the kept KYC answer lets the order skip the KYC
        // screen.
        PayManager.getInstance().startPayTransaction(boost, order("ord-11"), 100001)
        val next = nextForResult(boost).intent
        assertEquals(PayNativeActivity::class.java.name, next.component!!.className)
        assertEquals("Asha", next.getParcelableExtra<PayOrder>("payOrder")!!.userName)
        program.stop()
    }

    /**
     * Deleting the saved card that the card screen shows: the server deletes it, and the screen
     * tells of no failure and offers the new-card fields instead.
     */
    @Test
    fun deletingTheSavedCardOffersTheNewCardFields() {
        val program = Program.start()
        // The server holds one saved card, card-1, under this phone number.
        PayEndpoints.cards["9990001111"] = CopyOnWriteArrayList(listOf("card-1"))
        // The card screen is opened directly by intent, so the session for ord-12 is registered by
        // hand first, with the phone number that keys the server's card list.
        PayManager.getInstance().registerSession("ord-12", null, order("ord-12").apply { phoneNumber = "9990001111" }, 100001)
        val parcel = Parcel.obtain()
        // These strings are written in the order that Card's parcel constructor reads them back,
        // with card-1 as the id the server holds.
        listOf("Bank", "card-1", "VISA", "DEBIT", "XXXX1111").forEach(parcel::writeString)
        // This rewinds the parcel so that Card starts reading at the first string written.
        parcel.setDataPosition(0)
        val intent = Intent(program.controller.get(), CardOptionActivity::class.java)
            .putExtra("orderId", "ord-12").putExtra("action", 1).putExtra("card", Card(parcel))
        val screen = Robolectric.buildActivity(CardOptionActivity::class.java, intent).setup().get()

        screen.findViewById<View>(paysdk.R.id.btn_delete).performClick()
        Program.idle()
        // The server's list for the phone number must now be empty rather than missing.
        assertEquals(emptyList<String>(), PayEndpoints.cards["9990001111"])
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isLoading)
        assertEquals(View.VISIBLE, screen.numberView.visibility)
        program.stop()
    }
}
