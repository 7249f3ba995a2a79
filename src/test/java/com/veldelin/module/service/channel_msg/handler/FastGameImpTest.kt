/*
 * Checks FAST_GAME against FastGameHandler in two ways: under a plain Application with requests
 * sent straight to the dispatcher, and from a started program with a registered platform view. ask
 * encodes the request, idles the main looper once and decodes the reply, so it expects every
 * answer to be ready after that single idle. The second test reads the init answer only after
 * moving time past the engine's start-up timeout.
 */
package com.veldelin.module.service.channel_msg.handler

import android.app.Application
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalFastGameReq
import com.o2.main.proto.local.PbLocalFastGameResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.App
import com.veldelin.app.AppContextHolder
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * FAST_GAME through the pb_local_msg dispatcher reaches the fast game implementation that
 * FastGameHandler loads by name (com.halamete.app.fastgame.FastGameImp): init into a view id no
 * platform view registered and load before any lobby are refused, destroy answers 1; from the start, init waits
 * for the engine until its start-up timeout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FastGameImpTest {

    private fun ask(dispatcher: CallMsgDispatcher, type: Int, params: Map<String, String> = emptyMap()): PbLocalFastGameResp {
        val req = PbLocalFastGameReq(type = type, params = params)
        val msg = PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_FAST_GAME, data_ = req.encodeByteString())
        var reply: ByteArray? = null
        dispatcher.onInvokeAsync(PbLocalMsgBase.ADAPTER.encode(msg)) { reply = it }
        shadowOf(Looper.getMainLooper()).idle()
        // A reply still missing after the idle fails here on the non-null assertion.
        return PbLocalFastGameResp.ADAPTER.decode(reply!!)
    }

    @Test
    fun requestsBeforeALobbyAreAnsweredByTheImplementation() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(FastGameHandler())

        // Type 1 is init. Its refusal gives the reason in params under msg.
        val init = ask(dispatcher, 1, mapOf("uid" to "7", "token" to "t", "view_id" to "missing"))
        assertEquals(-1, init.code)
        assertEquals("view not found", init.params["msg"])

        // Type 2 load is refused because no init has succeeded.
        val load = ask(dispatcher, 2, mapOf("game_id" to "g1"))
        assertEquals(-1, load.code)
        assertEquals("client not init", load.params["msg"])

        // Type 3 destroy answers 1 even with nothing loaded.
        assertEquals(1, ask(dispatcher, 3).code)
    }

    /**
     * From the start: init of the lobby (downloaded at start) into the platform view waits for the Cocos engine,
     * which never starts here (no GL surface), until the engine's own 5 s start-up timeout answers.
     */
    @Test
    @Config(application = App::class)
    fun initFromTheStartIsAnsweredByTheEngineTimeout() {
        val program = Program.start()
        // The id in the view's params, fg1, is the value init's view_id must match; the platform
        // view id 1 is a separate number.
        program.call("flutter/platform_views", "create", mapOf("id" to 1, "viewType" to "plugins.room/fast_game", "params" to mapOf("id" to "fg1")))
        val req = PbLocalFastGameReq(type = 1, params = mapOf("uid" to "7", "token" to "t", "view_id" to "fg1"))
        val init = program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(
            PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_FAST_GAME, data_ = req.encodeByteString())))
        // A count of 0 means init has not answered yet, because it waits on the engine.
        assertEquals(0, init.count)
        // Moving on 5500 ms passes the 5 s start-up timeout with room to spare, after which the
        // init answer holds the code -13.
        Program.idleFor(5500)
        val resp = PbLocalFastGameResp.ADAPTER.decode(init.value as ByteArray)
        assertEquals(-13, resp.code)
        program.stop()
    }
}
