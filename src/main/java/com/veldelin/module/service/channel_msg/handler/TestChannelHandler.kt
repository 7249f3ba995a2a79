package com.veldelin.module.service.channel_msg.handler

import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalTestChannelResp

/**
 * Handles TEST_CHANNEL type messages for testing purposes.
 * This is a simple implementation used for testing the message channel.
 */
class TestChannelHandler : ChannelMsgHandler {
    
    /**
     * Handles incoming protobuf data and returns a success response.
     * @param data Protobuf encoded data (content doesn't matter for test purposes)
     * @param result Callback to receive the response
     */
    override fun handleMessage(
        data: okio.ByteString,
        result: (ByteArray?) -> Unit
    ) {
        // Create a simple success response
        val responseModel = PbLocalTestChannelResp(
            "success"
        )
        // Always replies with the same success payload, whatever data arrived, so it checks only
        // that the channel round-trips.
        result.invoke(responseModel.encodeByteString().toByteArray())
    }
    
    /**
     * Returns the message type this handler processes.
     * @return PbLocalMsgType.PbLocalMsgType_TEST_CHANNEL enum value
     */
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_TEST_CHANNEL
    }
}
