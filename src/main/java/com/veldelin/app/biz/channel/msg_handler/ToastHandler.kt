/*
 * Handles toast channel messages: sends an empty acknowledgement at once, decodes the request,
 * then shows its text as a toast on the main thread.
 */
package com.veldelin.app.biz.channel.msg_handler

import app.device.ToastUtil
import com.evmevik.common.ext.CoroutineExt
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalToastReq
import okio.ByteString

class ToastHandler : ChannelMsgHandler {
    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // No reply payload: acknowledge right away
        result(null)
        val req = PbLocalToastReq.ADAPTER.decode(data)
        // Empty text shows nothing, and the acknowledgement has already gone out even if decoding
        // throws.
        if (req.text.isNotEmpty())
            CoroutineExt.launchMain {
                ToastUtil.showToast(req.text)
            }
    }

    override fun type() = PbLocalMsgType.PbLocalMsgType_TOAST
}
