package com.veldelin.module.service.channel_msg.handler

import android.app.Application
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J2: MEDIA_SERVICE join (type 2) through the pb_local_msg dispatcher: without a uid it is refused
 * with the bad-arguments code; with room, token and uid it reaches the engine, whose join answer
 * (after the engine's retries) is what the caller gets. Here the served Agora 4.x engine has no
 * native library to start, so the join answers -1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaServiceHandlerTest {

    @Test
    fun joinAnswersTheEngineCode() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(MediaServiceHandler())

        assertEquals(-10000, ask(dispatcher, mapOf("room_id" to "r1", "token" to "t")))
        assertEquals(-1, ask(dispatcher, mapOf("room_id" to "r1", "token" to "t", "uid" to "7", "is_anchor" to "1")))
    }

    private fun ask(dispatcher: CallMsgDispatcher, params: Map<String, String>): Int {
        val req = PbLocalMediaServiceReq(type = 2, server_type = 1, params = params)
        var reply: ByteArray? = null
        dispatcher.onInvokeAsync(
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, data_ = req.encodeByteString()))
        ) { reply = it }
        val end = System.currentTimeMillis() + 10_000
        while (reply == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        return PbLocalMediaServiceResp.ADAPTER.decode(reply!!).code
    }
}
