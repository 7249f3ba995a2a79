package com.veldelin.app.biz.chat

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import bootstrap.Bootstrap
import com.evmevik.common.utils.ServiceLocator
import com.obnevik.FfiChannelManager
import com.obnevik.base.main.proto.PbFfi
import com.o2.main.proto.local.PbLocalCallSoundAction
import com.o2.main.proto.local.PbLocalCallSoundReq
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.AppContextHolder
import com.veldelin.app.R
import com.veldelin.module.config.AppConfig
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.model.CallStatus
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * J1: an incoming audio call routed to AudioActivity (as jump_native "/chat/audio" opens it, the
 * params as the "json" extra) rings; accepting posts "accept" to the call endpoint and, with the
 * room and token it answers, moves the call to talking; hanging up posts "hang_up", ends the call
 * and closes the screen with the end sound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/api/hala-api/social/call")
                    MockResponse().setBody("""{"status":1,"msg":"","data":{"agora_token":"tok-9","room_id":"room-9"}}""")
                else MockResponse().setResponseCode(404)
        }
        server.start(InetAddress.getByName("127.0.0.1"), AppConfig.LOCAL_PORT)
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        Bootstrap.setReady(true)
        FfiChannelManager.getEvents()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun incomingCallRingsIsAcceptedAndHungUp() {
        val json = """{"myInfo":{"uid":"100","nickname":"Me"},"otherInfo":{"uid":"200","nickname":"Anna"},"type":0,"role":1,"callId":"c-1"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioActivity::class.java).putExtra("json", json)
        val activity = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().get()
        val calls = ServiceLocator.get(CallService::class.java)

        assertEquals(CallStatus.RINGING, calls.state!!.status)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.co).visibility)
        assertEquals(listOf(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_RING), sounds())

        activity.findViewById<View>(R.id.co).performClick()
        val accept = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("fuid=200&oper=accept&call_id=c-1&call_type=2", accept.body.readUtf8())
        waitFor { calls.state!!.status == CallStatus.TALKING }
        assertEquals(CallStatus.TALKING, calls.state!!.status)

        activity.findViewById<View>(R.id.cs).performClick()
        val hangUp = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("fuid=200&oper=hang_up&call_id=c-1&call_type=2", hangUp.body.readUtf8())
        assertEquals(CallStatus.IDLE, calls.state!!.status)
        assertTrue(activity.isFinishing)
        assertEquals(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_END, sounds().last())
    }

    /** The CALL_SOUND cues native code has sent to Dart since the last look. */
    private fun sounds() = PbFfi.PbFFiNativeEvent.parseFrom(FfiChannelManager.getEvents()).listList
        .map { PbLocalMsgBase.ADAPTER.decode(it.data.toByteArray()) }
        .filter { it.type == PbLocalMsgType.PbLocalMsgType_CALL_SOUND }
        .map { PbLocalCallSoundReq.ADAPTER.decode(it.data_).action }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
