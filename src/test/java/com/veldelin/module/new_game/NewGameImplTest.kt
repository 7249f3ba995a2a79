/*
 * Exercises the NEW_GAME message type in two ways. The first test hands encoded requests straight
 * to the dispatcher, with only NewGameService added. The second starts the whole program and talks
 * to it as Dart and the game page would. ask wraps a PbLocalNewGameReq in a PbLocalMsgBase, waits
 * on a latch for the asynchronous reply while idling the main looper, and decodes the answer. The
 * second test follows a launch through the page load, JS bridge commands and the main-process
 * service before it stops the program.
 */
package com.veldelin.module.new_game

import android.app.Application
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalNewGameReq
import com.o2.main.proto.local.PbLocalNewGameResp
import android.os.Process
import com.evmevik.game.engine.web.process.IPCCommandsManager
import com.evmevik.game.engine.web.process.MainProcessService
import appserver.DownloadEndpoints
import com.evmevik.game.engine.web.CallbackFromMainToWebView
import com.evmevik.game.engine.web.WebviewToMain
import com.veldelin.app.App
import com.veldelin.module.config.AppConfig
import com.veldelin.app.AppContextHolder
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * NEW_GAME through the pb_local_msg dispatcher reaches the party game implementation that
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
        // The main looper is idled up to 50 times, with a 100 ms wait each time, giving the reply
        // about five seconds. Idling lets work posted to the main thread run, which waiting on the
        // latch alone would not do.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            // reply is written before countDown, so once await returns true, reply is set.
            if (answered.await(100, TimeUnit.MILLISECONDS)) return PbLocalNewGameResp.ADAPTER.decode(reply!!)
        }
        throw AssertionError("no answer to NEW_GAME type $type")
    }

    @Test
    fun musicSwitchAndJoinBeforeStartGoThroughTheImplementation() {
        // The plain Application named in @Config runs none of the app's start-up, so the context
        // holder is filled by hand before the service is added.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(NewGameService())

        // Type 12 sets the music switch and answers code 1, and type 11 reads the switch back in
        // params. Setting 0 and then 1 shows that the read follows the latest set, not a fixed
        // value.
        assertEquals(1, ask(dispatcher, 12, mapOf("enable" to "0")).code)
        assertEquals("0", ask(dispatcher, 11).params["enable"])
        assertEquals(1, ask(dispatcher, 12, mapOf("enable" to "1")).code)
        assertEquals("1", ask(dispatcher, 11).params["enable"])

        // Type 3 is a join; index and the ids are given, yet with no game started the answer is
        // -1.
        val join = ask(dispatcher, 3, mapOf("game_id" to "g1", "room_id" to "r1", "index" to "2"))
        assertEquals(-1, join.code)
        assertEquals("game not started", join.msg)
    }

    /**
     * From the start: launch downloads the game's web package and runs a WebView game session on the page it
     * stands for; the page finishing its load sends INIT to Dart; the page reaches the native commands through the
     * JS bridge (getGameConfig gives it the launch's language and mic setting); the session binds
     * MainProcessService and reports the user to the main process; a command neither process has is answered with
     * status 10000; the main process runs the commands registered for it when the
     * WebView process dispatches one through the bound service.
     */
    @Test
    @Config(application = App::class)
    fun webViewSessionAnswersThePageAndReportsToTheMainProcess() {
        // The class-level @Config is overridden here, so the full App starts. The main-process
        // service is reached through its AIDL interface, as the WebView process would reach it.
        val program = Program.start()
        val mainProcess = WebviewToMain.WebviewToMainStub.asInterface(Program.bindable(MainProcessService::class.java))
        // The platform view with id 2 is created before the launch; pageLoads and webView later
        // find its WebView by that id.
        program.call("flutter/platform_views", "create", mapOf("id" to 2, "viewType" to "plugins.room/new_game", "params" to emptyMap<String, Any>()))
        // Type 1 launches the game. lan and mic_enable come back to the page through
        // getGameConfig, and uid reaches the main process.
        val req = PbLocalNewGameReq(type = 1, params = mapOf("game_id" to "game1", "token" to "t1", "room_id" to "r1", "uid" to "1001", "lan" to "de", "mic_enable" to "0"))
        program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(
            PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_NEW_GAME, data_ = req.encodeByteString())))
        assertEquals("${AppConfig.LOCAL_SERVER}/games/game1/", Program.pageLoads(program.controller.get(), 2))
        // Only the gameStatus of NEW_GAME messages sent to Dart on pb_local_msg is kept, and it
        // must be exactly LOADING followed by INIT.
        val statuses = program.sentToDart().filter { it.method == "pb_local_msg" }
            .map { PbLocalMsgBase.ADAPTER.decode(it.arguments as ByteArray) }
            .filter { it.type == PbLocalMsgType.PbLocalMsgType_NEW_GAME }
            .map { PbLocalNewGameReq.ADAPTER.decode(it.data_).gameStatus }
        assertEquals(listOf(GameStatus.LOADING.value, GameStatus.INIT.value), statuses)
        // The bound service records the pid of the process that bound it, which here is this one.
        assertEquals(Process.myPid(), MainProcessService.pid)
        assertEquals("1001", IPCCommandsManager.getData()["uid"])

        // The page registers with the bridge first and answers null. Each command is then a
        // callNative whose answer is the JSON request queue, and the native reply is read back
        // from the last URL loaded into the page.
        val page = Program.webView(program.controller.get(), 2, "AndroidJSBridge")!!
        Program.pageCalls(page, "AndroidJSBridge", "register")
        Program.pageAnswers(page, "null")
        fun command(id: String, name: String): String {
            Program.pageCalls(page, "AndroidJSBridge", "callNative")
            Program.pageAnswers(page, """[{"id":"$id","type":"req","name":"gameNativeCommand","data":{"command":"$name","param":{}}}]""")
            return shadowOf(page).lastLoadedUrl
        }
        // Each check looks for the request id as well as the data, so an answer meant for another
        // request cannot pass.
        val user = command("js_1", "getUserInfos")
        assertTrue(user, user.contains("js_1") && user.contains("1001") && user.contains("200.0"))
        // The config comes back as escaped JSON inside the URL, so backslashes are stripped before
        // the quoted pairs are matched.
        val config = command("js_3", "getGameConfig").replace("\\", "")
        assertTrue(config, config.contains(""""language":"de"""") && config.contains(""""micEnable":"0""""))
        val unknown = command("js_2", "openShop")
        assertTrue(unknown, unknown.contains("js_2") && unknown.contains("10000.0"))

        // dispatch plays the WebView process calling the main process. The callback arrives later,
        // so the main looper is idled, with a 100 ms sleep each time, up to 50 times until an
        // answer is set.
        var answer: Map<*, *>? = null
        val request = mapOf("url" to "${AppConfig.LOCAL_SERVER}${DownloadEndpoints.RESOURCES}", "param" to "{}")
        assertTrue(mainProcess.dispatch("networkRequest", request, object : CallbackFromMainToWebView.CallbackStub() {
            override fun onCallback(result: Map<Any?, Any?>?) { answer = result }
        }))
        repeat(50) { if (answer == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        assertEquals(1, answer?.get("code"))
        program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(
            type = PbLocalMsgType.PbLocalMsgType_NEW_GAME, data_ = PbLocalNewGameReq(type = 2).encodeByteString())))
        // Stops the program so the next test starts from a fresh one.
        program.stop()
    }
}
