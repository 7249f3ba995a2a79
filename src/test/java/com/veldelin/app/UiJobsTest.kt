/*
 * Starts the program for each test and drives the activity's helpers through the calls Dart makes.
 * The pb helper wraps a request in a PbLocalMsgBase envelope for the pb_local_msg method and
 * returns the answer's value, encoded bytes for types that reply. Other tests call plugin channels
 * directly, and read what native code sent back through sentToDart or sentOverFfi. Results are
 * checked on Robolectric's shadows: dialogs, window flags, started intents, views and telephony
 * state.
 */
package com.veldelin.app

import android.content.Intent
import android.view.WindowManager
import com.o2.main.proto.local.PbLocalDuaAppResp
import com.o2.main.proto.local.PbLocalEnableScreenshotReq
import com.o2.main.proto.local.PbLocalGifCompressReq
import com.o2.main.proto.local.PbLocalGifCompressResp
import com.o2.main.proto.local.PbLocalLoadingReq
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMemoryReq
import com.o2.main.proto.local.PbLocalMemoryResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbSoftKeyboardReq
import com.o2.main.proto.local.PbLocalVideoInfoReq
import com.o2.main.proto.local.PbLocalVideoInfoResp
import com.squareup.wire.Message
import com.veldelin.app.biz.chat.AudioActivity
import com.veldelin.app.host.Program
import java.io.File
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTelephonyManager
import android.telephony.TelephonyManager
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import app.floatview.DraggableFloatView
import app.util.DisplayUtils
import overlay.OverlayView
import java.time.Duration

/**
 * The UI, launch, device and media helpers from the program's start, as Dart calls them:
 * the pb_local_msg bus, the other methods of that channel and the plugin channels the start registers.
 */
@RunWith(RobolectricTestRunner::class)
class UiJobsTest {

    private lateinit var program: Program

    @After
    fun stop() = program.stop()

    /**
     * With no request the payload is the empty byte string, as for DUA_APP below.
     */
    private fun pb(type: PbLocalMsgType, req: Message<*, *>? = null): Any? = program.call(
        BUS, "pb_local_msg",
        PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type, req?.encodeByteString() ?: ByteString.EMPTY, false, ByteString.EMPTY)),
    ).value

    @Test
    fun nativeUiHelpers() {
        program = Program.start()
        val activity = program.controller.get()
        pb(PbLocalMsgType.PbLocalMsgType_LOADING, PbLocalLoadingReq(show = true))
        // getLatestDialog is the loading dialog in both checks, shown by the first request and
        // hidden by the second.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        pb(PbLocalMsgType.PbLocalMsgType_LOADING, PbLocalLoadingReq(show = false))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)

        pb(PbLocalMsgType.PbLocalMsgType_ENABLE_SCREENSHOT, PbLocalEnableScreenshotReq(enable = false))
        // In Kotlin the infix and binds tighter than !=, so this tests the FLAG_SECURE bit of the
        // flags.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        pb(PbLocalMsgType.PbLocalMsgType_ENABLE_SCREENSHOT, PbLocalEnableScreenshotReq(enable = true))
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        // The /chat/audio route opens AudioActivity; the params map goes along as a JSON string in
        // the json extra.
        program.call(BUS, "jump_native", mapOf("url" to "/chat/audio", "params" to mapOf("uid" to 1001)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AudioActivity::class.java.name, started.component!!.className)
        assertEquals("{\"uid\":1001}", started.getStringExtra("json"))
        // A route that no page is registered under opens nothing.
        program.call(BUS, "jump_native", mapOf("url" to "/nowhere"))
        // An empty queue of started intents gives null, so nothing was started for the unknown
        // route.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun softKeyboardToDart() {
        program = Program.start()
        // The insets are sent to the decor view, where the activity watches them.
        val decor = program.controller.get().window.decorView
        // What Dart's FFI side polls: the bus messages native code sent, SOFT_KEYBOARD ones decoded.
        val sent = mutableListOf<PbSoftKeyboardReq>()
        // Sends the IME insets, idles so the handler can run, then adds what sentOverFfi gives to
        // sent and returns the whole list so far.
        fun keyboard(visible: Boolean, height: Int): List<PbSoftKeyboardReq> {
            ViewCompat.dispatchApplyWindowInsets(decor, WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, height))
                .setVisible(WindowInsetsCompat.Type.ime(), visible).build())
            Program.idle()
            sent += Program.sentOverFfi(PbLocalMsgType.PbLocalMsgType_SOFT_KEYBOARD, PbSoftKeyboardReq.ADAPTER)
            return sent
        }
        // Visible with 840 px, above the 200 px limit, gives one message (true, 840).
        assertEquals(listOf(PbSoftKeyboardReq(true, 840)), keyboard(true, 840))
        // The same state again sends nothing; a height of 200 or less counts as hidden.
        assertEquals(1, keyboard(true, 840).size)
        // ime is still flagged visible, but 150 is at most 200, so the message is (false, 0).
        assertEquals(PbSoftKeyboardReq(false, 0), keyboard(true, 150).last())
    }

    @Test
    fun floatViewShownAndDragged() {
        program = Program.start()
        pb(PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, PbLocalMediaServiceReq(type = 33, server_type = 1,
            params = mapOf("visible" to "1", "uid" to "100", "pk_uid" to "200", "is_anchor" to "1", "is_pk" to "0")))
        val content = program.controller.get().findViewById<ViewGroup>(android.R.id.content)
        // The float view sits inside an OverlayView added to the content view, one of each.
        val float = content.children.filterIsInstance<OverlayView>().single().children.filterIsInstance<DraggableFloatView>().single()
        // leftChannel reads 100, the uid passed in the params.
        assertEquals(100, float.leftChannel)
        fun touch(action: Int, x: Float, y: Float) =
            float.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0).apply { setLocation(x - float.x, y - float.y) })
        // Grabs the view 20 px right of and 20 px below its corner.
        touch(MotionEvent.ACTION_DOWN, float.x + 20, float.y + 20)
        // Moving the finger to (170, 220) puts the corner at 170 - 20 = 150 and 220 - 20 = 200.
        touch(MotionEvent.ACTION_MOVE, 170f, 220f)
        // The grabbed point stays under the finger.
        assertEquals(150f, float.x)
        assertEquals(200f, float.y)
        touch(MotionEvent.ACTION_UP, 170f, 220f)
        // The snap to the edge runs as timed work on the main looper, so a second of looper time
        // lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Let go, it snaps to the nearer side edge: right of the middle, 10px from the right.
        assertEquals(DisplayUtils.screenWidth(float.context) - float.viewWidth - 10f, float.x)
        assertEquals(200f, float.y)
        pb(PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, PbLocalMediaServiceReq(type = 33, server_type = 1, params = mapOf("visible" to "0")))
        // Hiding removes the float view, but the OverlayView stays in the content view, empty.
        assertEquals(0, content.children.filterIsInstance<OverlayView>().single().childCount)
    }

    @Test
    fun launchArguments() {
        // pushData is a String extra and count an Int extra, so the two launch calls below treat
        // them differently.
        val launch = Intent("veldelin.open").putExtra("pushData", "p1").putExtra("count", 3)
        program = Program.start(launch)
        // launch.init with these keys is what makes the native side send launch.onArgsUpdate.
        program.call(BUS, "launch.init", listOf("pushData", "count"))
        // Only String extras are pushed; launch.getLaunchArgs gives any type.
        val update = program.sentToDart().last { it.method == "launch.onArgsUpdate" }
        assertEquals(mapOf("pushData" to "p1"), update.arguments)
        // The key none is not in the intent and is left out of the map, where count keeps its Int
        // value 3.
        assertEquals(mapOf("pushData" to "p1", "count" to 3), program.call(BUS, "launch.getLaunchArgs", listOf("pushData", "count", "none")).value)
        // star.getStartAction and star.getStartExtra read the action and extras of the intent the
        // program started with.
        assertEquals("veldelin.open", program.call("library_base", "star.getStartAction", null).value)
        assertEquals(3, program.call("library_base", "star.getStartExtra", "count").value)
    }

    @Test
    fun deviceAndAppInfo() {
        program = Program.start()
        // No call at the start, so call.isIdle answers true.
        assertEquals(true, program.call("library_base", "call.isIdle", null).value)
        // The real manager's shadow is cast to ShadowTelephonyManager to set its call state.
        val telephony = shadowOf(program.controller.get().getSystemService(TelephonyManager::class.java)) as ShadowTelephonyManager
        // After the idle, ringing has reached Dart as onCallingStateChanged true, and isIdle
        // answers false.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        Program.idle()
        assertEquals(true, program.sentToDart().last { it.method == "onCallingStateChanged" }.arguments)
        assertEquals(false, program.call("library_base", "call.isIdle", null).value)

        // Type 0 answers with encoded bytes whose mb is above 0.
        val memory = PbLocalMemoryResp.ADAPTER.decode(pb(PbLocalMsgType.PbLocalMsgType_MEMORY_INFO, PbLocalMemoryReq(type = 0)) as ByteArray)
        assertTrue(memory.mb > 0)
        // Types other than 0, 1 and 4 get no answer bytes.
        assertNull(pb(PbLocalMsgType.PbLocalMsgType_MEMORY_INFO, PbLocalMemoryReq(type = 2)))
        // The host's files dir is not /data/data/<package>/files, which the rule counts as a cloned app.
        assertEquals(true, PbLocalDuaAppResp.ADAPTER.decode(pb(PbLocalMsgType.PbLocalMsgType_DUA_APP) as ByteArray).is_dua_app)
        assertEquals("Android 15", program.call("flame_base", "getPlatformVersion", null).value)
        // Both plugin channels answer the same platform string.
        assertEquals("Android 15", program.call("feature_base", "getPlatformVersion", null).value)
    }

    @Test
    fun inAppUpdateWithoutStore() {
        program = Program.start()
        // No Play Store is installed in the test environment, so hasInstallGP answers false.
        assertEquals(false, program.call(BUS, GP, mapOf("method" to "hasInstallGP")).value)
        val check = program.call(BUS, GP, mapOf("method" to "checkForUpdate"))
        // The failed check answers with error code -1 and a message naming Play Store.
        assertEquals("-1", check.error)
        assertTrue(check.errorMessage!!.contains("Play Store"))
        // The failed check left no update info, so an update cannot start.
        val flexible = program.call(BUS, GP, mapOf("method" to "startFlexibleUpdate"))
        assertEquals("Call checkForUpdate first!", flexible.error)
        // count 1 shows the error is the call's only answer.
        assertEquals(1, flexible.count)
    }

    @Test
    fun videoInfoAndGifCompress() {
        program = Program.start()
        // Type 1 takes a uri and target width and height as strings and answers a thumbnail in
        // data, with code 1.
        val thumb = PbLocalVideoInfoResp.ADAPTER.decode(pb(PbLocalMsgType.PbLocalMsgType_VIDEO_INFO,
            PbLocalVideoInfoReq(1, mapOf("uri" to GIF, "width" to "24", "height" to "16"))) as ByteArray)
        assertEquals(1, thumb.code)
        assertEquals("ffd8", thumb.data.substring(0, 2).hex())
        // The video is registered first so its duration, 1500, can be read as a string param.
        Program.addVideo(MP4)
        val duration = PbLocalVideoInfoResp.ADAPTER.decode(pb(PbLocalMsgType.PbLocalMsgType_VIDEO_INFO,
            PbLocalVideoInfoReq(2, mapOf("uri" to MP4))) as ByteArray)
        assertEquals("1500", duration.params["duration"])
        // An empty uri gives code -1 and a msg param, with no other fields set.
        val empty = PbLocalVideoInfoResp.ADAPTER.decode(pb(PbLocalMsgType.PbLocalMsgType_VIDEO_INFO,
            PbLocalVideoInfoReq(2, mapOf("uri" to ""))) as ByteArray)
        assertEquals(PbLocalVideoInfoResp(-1, params = mapOf("msg" to "uri is empty")), empty)
        // A request with type 0 and no params also answers code -1.
        assertEquals(-1, PbLocalVideoInfoResp.ADAPTER.decode(pb(PbLocalMsgType.PbLocalMsgType_VIDEO_INFO, PbLocalVideoInfoReq(0)) as ByteArray).code)

        // The temp file only gives a path to write to; each compression writes into it.
        val sink = File.createTempFile("small", ".gif")
        val gif = compress(PbLocalGifCompressReq(GIF, sink.path, 24, 16, 10, 16, 1_000_000))
        // With a 1_000_000 byte limit the first pass fits, so the reported size is the asked 24 by
        // 16.
        assertEquals(PbLocalGifCompressResp(1, "Compress successfully!", mapOf("compressedWidth" to "24", "compressedHeight" to "16")), gif)
        assertTrue(sink.length() in 1..1_000_000)
        // A first pass at 40x26 is larger than 1500 bytes: each further pass shrinks every target by 0.75.
        val smaller = compress(PbLocalGifCompressReq(GIF, sink.path, 40, 26, 10, 16, 1500))
        assertEquals(1, smaller.code)
        assertTrue(smaller.params["compressedWidth"]!!.toInt() < 40)
    }

    /**
     * The GIF answer comes later, so it idles the program for up to 10 s until the answer's count
     * is no longer 0, then decodes its bytes.
     */
    private fun compress(req: PbLocalGifCompressReq): PbLocalGifCompressResp {
        val answer = program.call(BUS, "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(
            PbLocalMsgBase(PbLocalMsgType.PbLocalMsgType_GIF_COMPRESS, req.encodeByteString(), false, ByteString.EMPTY)))
        val end = System.currentTimeMillis() + 10_000
        while (answer.count == 0 && System.currentTimeMillis() < end) Program.idle()
        return PbLocalGifCompressResp.ADAPTER.decode(answer.value as ByteArray)
    }

    @Test
    fun vapPlayerPlaysAndReportsFinish() {
        program = Program.start()
        // A key given as hex is taken with no error; the non-hex "zz" is refused with
        // VAPX_KEY_ERROR.
        assertNull(program.call("flutter_vap", "registerVapxKeys", mapOf("keys" to mapOf("1" to "000102030405060708090a0b0c0d0e0f"))).error)
        assertEquals("VAPX_KEY_ERROR", program.call("flutter_vap", "registerVapxKeys", mapOf("keys" to mapOf("2" to "zz"))).error)
        // Creating platform view 3 opens its own channel, flutter_vap3, that the play call below
        // goes to.
        program.call("flutter/platform_views", "create", mapOf("id" to 3, "viewType" to "flutter_vap", "params" to mapOf("scaleType" to "FIT_XY")))
        program.call("flutter_vap3", "playPath", mapOf("path" to MP4))
        val calls = program.sentToDart().filter { it.channel == "flutter_vap3" }.map { it.method }
        // indexOf gives -1 for a missing call, so this needs both onStart and onFinish, with
        // onStart first.
        assertTrue(calls.indexOf("onStart") in 0 until calls.indexOf("onFinish"))
        assertEquals(mapOf("status" to "complete"), program.sentToDart().last { it.method == "onFinish" }.arguments)
        // A file that cannot be read, with a fallback given: the fallback plays instead of a failure.
        program.call("flutter/platform_views", "create", mapOf("id" to 4, "viewType" to "flutter_vap"))
        // The path does not exist, so the fallback path is played and reported with an onMetric
        // status of fallback.
        program.call("flutter_vap4", "playPath", mapOf("path" to "samples/ui/none.mp4", "fallbackPath" to MP4))
        val fallback = program.sentToDart().filter { it.channel == "flutter_vap4" }
        assertTrue(fallback.any { it.method == "onMetric" && (it.arguments as Map<*, *>)["status"] == "fallback" })
        assertEquals(mapOf("status" to "complete"), fallback.last { it.method == "onFinish" }.arguments)
    }

    @Test
    fun javaScriptEngine() {
        program = Program.start()
        // getJsObject answers the bridge object's name, magic0.
        assertEquals("magic0", program.call("js_core", "getJsObject", null).value)
        program.call("js_core", "evaluateScript", "function total(n) { return 10 * n + 500; }")
        // total(3) is 10 * 3 + 500 = 530, answered as a Double; total(1) gives 510, and the string
        // variant answers "510.0".
        assertEquals(530.0, program.call("js_core", "evaluateScriptReturnNumber", "total(3)").value)
        assertEquals("510.0", program.call("js_core", "evaluateScriptReturnString", "total(1)").value)
        // A typed variant answers null for a value of another type, and for a script error.
        assertNull(program.call("js_core", "evaluateScriptReturnBool", "total(1)").value)
        assertNull(program.call("js_core", "evaluateScriptReturnNumber", "nothing(").value)
        // call goes to Dart through the bridge object; Dart's answer is the answer.
        val answer = program.call("js_core", "call", mapOf("method" to "onGiftTotal", "params" to mapOf("total" to 530)))
        val toDart = program.sentToDart().last { it.channel == "js_core" }
        assertEquals("onGiftTotal", toDart.method)
        // The reply is delivered on the main looper, hence the idle before reading the answer.
        toDart.replySuccess("ok")
        Program.idle()
        assertEquals("ok", answer.value)
        // Dart's error still answers the call, with null.
        val failed = program.call("js_core", "call", mapOf("method" to "onGiftTotal", "params" to mapOf("total" to 530)))
        program.sentToDart().last { it.channel == "js_core" }.replyError("failed", null, null)
        Program.idle()
        // count 1 shows the failed call was answered once, with a null value.
        assertEquals(1, failed.count)
        assertNull(failed.value)
    }

    private companion object {
        /**
         * The Dart bus channel that the pb helper and the other bus calls use.
         */
        const val BUS = "library_service_method_channel_0"
        /**
         * The channel for the in-app update calls; the method name goes in the arguments map.
         */
        const val GP = "plugins.com.veldelin.app.update_gp_in_app"
        /**
         * Sample media paths resolved from the working directory the tests run in.
         */
        const val GIF = "samples/ui/anim.gif"
        const val MP4 = "samples/ui/gift.mp4"
    }
}
