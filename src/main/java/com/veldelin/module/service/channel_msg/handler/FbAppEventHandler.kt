/*
 * Acknowledges Facebook app event channel messages at once with a null reply, then decodes the
 * protobuf request off the caller's path and forwards login, registration and custom events to
 * analytics. Both loggers are built lazily from the host app context and shared by all handler
 * instances.
 */
package com.veldelin.module.service.channel_msg.handler

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.o2.main.proto.local.PbLocalFBAppEventType
import com.o2.main.proto.local.PbLocalFacebookAppEventReq
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class FbAppEventHandler : IChannelMsgHandler {

    companion object {
        /**
         * First access happens inside handleAppEvent, not when the class loads.
         */
        val appEventsLogger by lazy { AppEventsLogger.newLogger(ISPService.getService(ISPHostApp::class.java).context) }
        val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(ISPService.getService(ISPHostApp::class.java).context) }
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_FACEBOOK_APPEVENT
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // Replying before logging means the caller never waits on analytics or sees decode
        // failures.
        result(null)
        ExecutorUtils.runOnBack {
            handleAppEvent(data)
        }
    }

    private fun handleAppEvent(data: ByteString) {
        val request = PbLocalFacebookAppEventReq.ADAPTER.decode(data)
        when(request.event) {
            PbLocalFBAppEventType.PbLocalFBAppEventType_LOGIN -> {
                appEventsLogger.logEvent("login")
                //Firebase
                firebaseAnalytics.logEvent("login", null)
            }

            PbLocalFBAppEventType.PbLocalFBAppEventType_REGISTER ->  {
                // Facebook gets its standard registration constant while Firebase gets sign_up.
                appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
                //Firebase
                firebaseAnalytics.logEvent("sign_up", null)
            }
            PbLocalFBAppEventType.PbLocalFBAppEventType_CUSTOM -> {
                // Custom events go to Facebook only, and an empty name is dropped.
                if (request.name.isNotEmpty())
                    appEventsLogger.logEvent(request.name)
            }
            else -> {}
        }
    }
}
