/*
 * Sends the app to the background by moving the current activity's task to the back, after
 * replying with no payload.
 */
package com.veldelin.app.biz.channel.msg_handler

import com.evmevik.common.ext.launchCoroutine
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import flutter.channel.ChannelRegistry
import okio.ByteString

/**
 * Moves the task of the current activity to the back.
 */
class  ExitToHomeHandler : ChannelMsgHandler {

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_HOME_EVENT
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        result(null)
        launchCoroutine {
            // The activity is looked up inside the coroutine, so a null here only skips the move.
            val current = ChannelRegistry.getActivity()
            if (current != null) {
                // Passing true moves the whole task even when this activity is not its root.
                current.moveTaskToBack(true)
            }
        }
    }
}
