/*
 * Answers test-channel messages with a fixed encoded response whose msg is "success", ignoring the
 * incoming payload.
 */
package com.veldelin.module.service.channel_msg.handler

import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalTestChannelResp
import okio.ByteString

class ChannelTestHandler: IChannelMsgHandler {
    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // The callback takes a raw ByteArray, so the encoded ByteString is copied into one.
        result.invoke(
            PbLocalTestChannelResp.Builder().msg("success").build().encodeByteString()
                .toByteArray()
        )
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_TEST_CHANNEL
    }
}
