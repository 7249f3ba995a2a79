/*
 * Attaches a LoginHandler to a started bare Activity, sends LOGIN type 1 through the dispatcher,
 * and checks that no reply comes yet. The test then hands the handler a redirect intent directly.
 * The reply that follows is decoded as a PbLocalMediaServiceResp and carries the redirect's parts
 * together with the verifier.
 */
package com.veldelin.module.service.channel_msg.handler

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalLoginReq
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.module.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * LOGIN type 1 starts the TikTok authorization and keeps the caller waiting; the redirect
 * the app is reopened with (BoostActivity.onNewIntent → handleAuthResult) answers it with the
 * auth code, state and the PKCE verifier that was sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginHandlerTest {

    @Test
    fun loginAnswersWithTheAuthCodeOfTheRedirect() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = LoginHandler()
        // The handler is attached to an activity before it is added, since starting authorization
        // happens from that activity.
        handler.attach(activity)
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(handler)

        var reply: ByteArray? = null
        val login = PbLocalLoginReq(type = 1)
        dispatcher.onInvokeAsync(
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_LOGIN, data_ = login.encodeByteString()))
        ) { reply = it }
        shadowOf(Looper.getMainLooper()).idle()
        // Even after idling there is no reply: the request stays pending until the redirect
        // arrives.
        assertNull(reply)

        // The redirect is the deep-link scheme with code and state as query parameters, given to
        // handleAuthResult directly rather than through onNewIntent.
        handler.handleAuthResult(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.instance.DEEP_LINK_SCHEME + "?code=auth-42&state=s1")))
        shadowOf(Looper.getMainLooper()).idle()

        val resp = PbLocalMediaServiceResp.ADAPTER.decode(reply!!)
        assertEquals(1, resp.code)
        // params code is the string "1", separate from the response's own code field.
        assertEquals("1", resp.params["code"])
        assertEquals("auth-42", resp.params["authCode"])
        assertEquals("s1", resp.params["state"])
        assertEquals(AppConfig.instance.DEEP_LINK_SCHEME, resp.params["redirectUri"])
        // Only the verifier's length can be checked, since its value is random. 43 characters is
        // the shortest length PKCE permits.
        assertEquals(43, resp.params["codeVerifier"]!!.length)
    }
}
