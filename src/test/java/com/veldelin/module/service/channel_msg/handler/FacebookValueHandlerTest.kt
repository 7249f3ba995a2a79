/*
 * Adds FacebookValueHandler to the dispatcher under a plain Application, which leaves the context
 * holder to be filled by hand. It then asks FACEBOOK_VALUE twice with the same encoded message and
 * compares the two answers.
 */
package com.veldelin.module.service.channel_msg.handler

import android.app.Application
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalFacebookValueResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * FACEBOOK_VALUE through the pb_local_msg dispatcher answers the Facebook SDK's anonymous
 * app device id, the same one on every ask.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FacebookValueHandlerTest {

    @Test
    fun facebookValueAnswersTheAnonymousDeviceId() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(FacebookValueHandler())
        // The request carries no data; the type in the message base alone selects the handler.
        val ask = PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_FACEBOOK_VALUE))

        val answers = (1..2).map {
            var reply: ByteArray? = null
            // reply is read right after onInvokeAsync with no idling, so the handler must answer
            // within the call, or the non-null assertion fails.
            dispatcher.onInvokeAsync(ask) { reply = it }
            PbLocalFacebookValueResp.ADAPTER.decode(reply!!).value
        }

        assertTrue(answers[0], answers[0].startsWith("XZ"))
        assertEquals(answers[0], answers[1])
    }
}
