/*
 * Answers local CALL_STATE queries with the current call's status, type and other party uid,
 * encoded as a PbLocalCallStateResp. The reply is built in a coroutine and returned through the
 * result callback. With no call state, the message is sent with its default field values.
 */
package com.veldelin.module.service.call

import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.ServiceLocatorHolder
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler
import com.o2.main.proto.local.PbLocalCallStateResp
import com.o2.main.proto.local.PbLocalCallStatus
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

/**
 * 通话IM主动消息处理
 */
class CallMsgHandler: IChannelMsgHandler {

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_CALL_STATE
    }

    override fun handleMessage(data: ByteString, result: ((ByteArray) -> Unit)) {
        CoroutineExt.launch {
            var statusReq = PbLocalCallStateResp()
            ServiceLocatorHolder.get(CallService::class.java).getState()?.apply {
                // Maps each CallStatus to its protobuf counterpart, and maps audio to type 0 and
                // video to type 1.
                statusReq = statusReq.copy(status = when(this.status) {
                    CallStatus.IDLE -> PbLocalCallStatus.PbLocalCallStatus_IDLE
                    CallStatus.RINGING -> PbLocalCallStatus.PbLocalCallStatus_RINGING
                    CallStatus.CALLING -> PbLocalCallStatus.PbLocalCallStatus_CALLING
                    CallStatus.TALKING -> PbLocalCallStatus.PbLocalCallStatus_TALKING
                }, type = when(this.callType) {
                    CallType.AUDIO-> 0
                    CallType.VIDEO -> 1
                }, other_uid = this.otherInfo.uid)
            }
            // Invoked once per message, whether or not a call state exists.
            result.invoke(statusReq.encodeByteString().toByteArray())
        }
    }

}
