/*
 * Shows or dismisses the shared LoadDialog on request, replying with no payload first and doing
 * the decode and UI work inside a coroutine.
 */
package com.veldelin.app.biz.channel.msg_handler

import com.evmevik.common.ext.launchCoroutine
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalLoadingReq
import com.o2.main.proto.local.PbLocalMsgType
import flutter.channel.ChannelRegistry
import loading.LoadDialog
import okio.ByteString

class  LoadingHandler : ChannelMsgHandler {
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_LOADING
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // 立即回复
        result(null)

        launchCoroutine {
            // Decoding happens after the reply, so a malformed payload is never reported back to
            // the sender.
            val req = PbLocalLoadingReq.ADAPTER.decode(data)
            if (req.show) {
                // Showing needs a current activity and is skipped without one; dismissing acts on
                // whatever dialog is current.
                val activity = ChannelRegistry.getActivity() ?: return@launchCoroutine
                LoadDialog.getInstance().show(activity)
            } else {
                LoadDialog.getInstance().dismissCurrent()
            }
        }

    }
}
