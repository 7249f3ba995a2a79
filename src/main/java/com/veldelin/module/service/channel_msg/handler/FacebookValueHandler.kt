/*
 * Answers a FACEBOOK_VALUE channel request with the anonymous app device GUID from
 * AppEventsLogger, encoded as a PbLocalFacebookValueResp; the incoming data is ignored.
 */
package com.veldelin.module.service.channel_msg.handler

import com.facebook.appevents.AppEventsLogger
import app.analytics.ContextHolder
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalFacebookValueResp
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class FacebookValueHandler : ChannelMsgHandler {

    override fun handleMessage(
        data: ByteString,
        result: (ByteArray?) -> Unit
    ) {
        try {
            val context = ServiceLocator.getInstance().get(ContextHolder::class.java).context
            val value = AppEventsLogger.getAnonymousAppDeviceGUID(context)
            result.invoke(PbLocalFacebookValueResp(value).encodeByteString().toByteArray())
        } catch (e: Exception) {
            result.invoke(null)
        }
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_FACEBOOK_VALUE
    }
}
