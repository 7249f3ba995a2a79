/*
 * Routes pay-type channel messages to PayUtil. handleMessage decodes the bytes as a PbLocalPayReq
 * and picks a PayUtil call by its action: product query, purchase start, uid binding, billing
 * disconnect or purchase query. Each call gets the caller's result callback to answer through. The
 * companion forwards the Application to PayUtil.initSdk and passes activity results on to PayUtil.
 */
package com.veldelin.app.biz.pay

import android.app.Application
import android.content.Intent
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler
import com.veldelin.pay.PayUtil
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPayActionType
import com.o2.main.proto.local.PbLocalPayReq
import okio.ByteString

class PayHandler : IChannelMsgHandler {
    companion object {
        fun init(app: Application) {
            PayUtil.initSdk(app)
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            PayUtil.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_PAY
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // Wire's decode throws on malformed bytes, and nothing here catches it.
        val payReq = PbLocalPayReq.ADAPTER.decode(data)
        when (payReq.action) {
            PbLocalPayActionType.PbLocalPayActionType_PRODUCT -> PayUtil.querySkuList(payReq, result)
            PbLocalPayActionType.PbLocalPayActionType_ORDER -> PayUtil.startPay(payReq, result)
            PbLocalPayActionType.PbLocalPayActionType_LOGIN -> PayUtil.bindUid(payReq.uid, result)
            PbLocalPayActionType.PbLocalPayActionType_QUIT -> PayUtil.disconnectBilling(result)
            PbLocalPayActionType.PbLocalPayActionType_CHECK_ORDER -> PayUtil.queryPurchases(payReq, result)
            else -> {
                // Actions not listed above, including unset ones, are answered at once with null.
                result(null)
            }
        }
    }
}
