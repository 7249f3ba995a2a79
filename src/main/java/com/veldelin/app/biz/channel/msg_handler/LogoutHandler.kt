/*
 * On a logout message, replies with no payload, then stops any call through the CallService
 * obtained from ServiceLocator, passing false to stopCall.
 */
package com.veldelin.app.biz.channel.msg_handler

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class  LogoutHandler : ChannelMsgHandler {

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_LOG_OUT
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        result(null)
        launchCoroutine {
            // The service lookup runs inside the coroutine, after the reply has been sent.
            ServiceLocator.get(CallService::class.java).stopCall(false)
        }

    }
}
