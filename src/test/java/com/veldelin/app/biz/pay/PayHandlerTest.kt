package com.veldelin.app.biz.pay

import appserver.PayEndpoints
import com.base.paysdk.pay.mvp.simple.SimplePayActivity
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPayActionType
import com.o2.main.proto.local.PbLocalPayReq
import com.o2.main.proto.local.PbLocalPayResultReq
import com.obnevik.FfiChannelManager
import com.obnevik.base.main.proto.PbFfi
import com.veldelin.app.host.Program
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J12: a PAY ORDER from Dart opens the pay screen for request 100001; the screen has the pay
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
        assertEquals(1, program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(envelope)).count)

        val boost = program.controller.get()
        val started = shadowOf(boost).nextStartedActivityForResult
        assertEquals(SimplePayActivity::class.java.name, started.intent.component!!.className)
        assertEquals(100001, started.requestCode)
        val pay = Robolectric.buildActivity(SimplePayActivity::class.java, started.intent).setup().get()
        repeat(10) { if (!pay.isFinishing) Program.idle() }
        shadowOf(boost).receiveResult(started.intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        Program.idle()

        assertEquals("coins_100", PayEndpoints.orders.getValue("ord-1").params["product_id"])
        val results = PbFfi.PbFFiNativeEvent.parseFrom(FfiChannelManager.getEvents()).listList
            .map { PbLocalMsgBase.ADAPTER.decode(it.data.toByteArray()) }
            .filter { it.type == PbLocalMsgType.PbLocalMsgType_PAY_RESULT }
            .map { PbLocalPayResultReq.ADAPTER.decode(it.data_) }
        assertEquals(listOf(999999, -6), results.map { it.code })
        assertEquals(listOf("ord-1", "ord-1"), results.map { it.orderId })
        assertEquals("coins_100", results[1].skuId)
        program.stop()
    }
}
