/*
 * Answers a channel query synchronously with whether DualAppDetector reports the app running in a
 * dual-app environment; the incoming payload is never read.
 */
package com.veldelin.app.biz.channel.msg_handler

import app.device.DualAppDetector
import com.veldelin.app.AppContextHolder
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalDuaAppResp
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

/**
 * Handles whether the app is running in a dual/cloned app environment.
 */
class  DuaAppHandler : ChannelMsgHandler {
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_DUA_APP
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val isDual = DualAppDetector.isDualApp(AppContextHolder.appContext)
        // The reply is the protobuf-encoded PbLocalDuaAppResp holding that flag, as raw bytes.
        result(PbLocalDuaAppResp(isDual).encodeByteString().toByteArray())
    }
}
