/*
 * Hands signaling pushes to the injected ISignalingPushBar: the sender gets an immediate null
 * reply, then the decoded request is passed to handlePush inside a coroutine.
 */
package com.veldelin.module.service.channel_msg.handler

import com.evmevik.common.ext.CoroutineExt
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalSignalingPushReq
import okio.ByteString

class SignalingPushHandler(val bar: ISignalingPushBar) : ChannelMsgHandler {

    override fun handleMessage(
        data: ByteString,
        result: (ByteArray?) -> Unit
    ) {
        // The reply goes out before decoding, so a decode failure still leaves the sender
        // answered.
        result(null)
        val req = PbLocalSignalingPushReq.ADAPTER.decode(data)
        CoroutineExt.launch {
            bar.handlePush(req)
        }
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_SIGNALING_PUSH
    }
}
