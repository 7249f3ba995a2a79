/*
 * Turns screenshot protection for the current activity on or off by adding or clearing the
 * window's FLAG_SECURE, replying before any work is done.
 */
package com.veldelin.app.biz.channel.msg_handler

import android.view.WindowManager
import com.evmevik.common.ext.launchCoroutine
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalEnableScreenshotReq
import com.o2.main.proto.local.PbLocalMsgType
import flutter.channel.ChannelRegistry
import okio.ByteString

/**
 * Toggles screenshot/screen-recording protection for the current activity.
 */
class  EnableScreenshotHandler : ChannelMsgHandler {
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_ENABLE_SCREENSHOT
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // Because the reply goes out first, the sender is not told when decoding fails or no
        // activity is available.
        result(null)

        val req = PbLocalEnableScreenshotReq.ADAPTER.decode(data)
        // With no current activity the request is dropped silently.
        val act = ChannelRegistry.getActivity() ?: return
        launchCoroutine {
            // enable true clears FLAG_SECURE so screenshots are allowed; false sets it to block
            // them.
            if (req.enable) {
                act.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                act.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

    }
}
