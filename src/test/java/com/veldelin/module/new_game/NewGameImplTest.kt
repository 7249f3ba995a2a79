package com.veldelin.module.new_game

import android.app.Application
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalNewGameReq
import com.o2.main.proto.local.PbLocalNewGameResp
import com.veldelin.app.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * J10: NEW_GAME through the pb_local_msg dispatcher reaches the party game implementation that
 * NewGameService loads by name (com.halamete.app.fastgame.NewGameImpl): the music switch it is
 * given comes back, and a join before any game has started is refused by the implementation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewGameImplTest {

    private fun ask(dispatcher: CallMsgDispatcher, type: Int, params: Map<String, String> = emptyMap()): PbLocalNewGameResp {
        val req = PbLocalNewGameReq(type = type, params = params)
        val msg = PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_NEW_GAME, data_ = req.encodeByteString())
        var reply: ByteArray? = null
        val answered = CountDownLatch(1)
        // NewGameService answers from a background coroutine.
        dispatcher.onInvokeAsync(PbLocalMsgBase.ADAPTER.encode(msg)) { reply = it; answered.countDown() }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answered.await(100, TimeUnit.MILLISECONDS)) return PbLocalNewGameResp.ADAPTER.decode(reply!!)
        }
        throw AssertionError("no answer to NEW_GAME type $type")
    }

    @Test
    fun musicSwitchAndJoinBeforeStartGoThroughTheImplementation() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(NewGameService())

        assertEquals(1, ask(dispatcher, 12, mapOf("enable" to "0")).code)
        assertEquals("0", ask(dispatcher, 11).params["enable"])
        assertEquals(1, ask(dispatcher, 12, mapOf("enable" to "1")).code)
        assertEquals("1", ask(dispatcher, 11).params["enable"])

        val join = ask(dispatcher, 3, mapOf("game_id" to "g1", "room_id" to "r1", "index" to "2"))
        assertEquals(-1, join.code)
        assertEquals("game not started", join.msg)
    }
}
