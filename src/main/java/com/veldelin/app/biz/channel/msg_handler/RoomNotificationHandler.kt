/*
 * Shows or hides an in-app room notification bar. The bar is created lazily on the first show
 * request and kept in barImpl, so later hide and show requests on the same handler instance act on
 * that one bar.
 */
package com.veldelin.app.biz.channel.msg_handler

import com.evmevik.common.ext.launchCoroutine
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalRoomNotificationReq
import com.veldelin.app.biz.chat.notification.IRoomNotificationBar
import com.veldelin.app.biz.chat.notification.RoomNotificationBar
import okio.ByteString

class RoomNotificationHandler : ChannelMsgHandler {

    /**
     * Null until the first show request, so a hide that arrives earlier does nothing.
     */
    private var barImpl: IRoomNotificationBar? = null

    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_ROOM_NOTIFICATION_BAR

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        result(null)
        // Decoded before the coroutine starts; a malformed payload throws here, after the reply
        // was sent.
        val req = PbLocalRoomNotificationReq.ADAPTER.decode(data)
        launchCoroutine {
            // type == 0 hides an existing bar without creating one.
            if (req.type == 0) {
                barImpl?.hide()
            } else {
                obtainBar()?.show(req)
            }
        }
    }

    /**
     * Creates the bar on first use and returns that same instance on every later call.
     */
    private fun obtainBar(): IRoomNotificationBar? {
        if (barImpl == null) barImpl = RoomNotificationBar()
        return barImpl
    }
}
