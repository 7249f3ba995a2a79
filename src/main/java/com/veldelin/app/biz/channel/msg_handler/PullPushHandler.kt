/*
 * Routes a pull-push request to PullPushUtil by its type, replying with no payload before the
 * payload is even decoded.
 */
package com.veldelin.app.biz.channel.msg_handler

import app.push.PullPushUtil
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPullPushReq
import okio.ByteString

/**
 * Handles the pull-push related channel messages.
 */
class  PullPushHandler : ChannelMsgHandler {
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_PULL_PUSH
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        result(null)
        val request = PbLocalPullPushReq.ADAPTER.decode(data)
        // Type 0 calls fetchPullPush, 1 calls reset and 2 passes task_id to reportPushId; any
        // other value does nothing.
        when (request.type) {
            0 -> {
                PullPushUtil.fetchPullPush()
            }

            1 -> {
                PullPushUtil.reset()
            }

            2 -> {
                val taskId = request.task_id
                PullPushUtil.reportPushId(taskId)
            }
        }
    }
}
