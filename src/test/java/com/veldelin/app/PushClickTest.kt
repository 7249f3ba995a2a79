/*
 * Sends a new intent with push extras to the running activity, then idles the main looper every 20
 * ms, for up to 5 s, until the local server has recorded a call action. It then checks the last
 * launch.onArgsUpdate sent to Dart and that the last recorded action is a click for message m-9.
 */
package com.veldelin.app

import android.content.Intent
import android.os.Looper
import appserver.CallEndpoints
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tapped push notification reopens BoostActivity with its extras: the push data goes to
 * Dart as launch.onArgsUpdate (missing extras as empty strings) and the click is reported to the
 * server by message id.
 */
@RunWith(RobolectricTestRunner::class)
class PushClickTest {

    @Test
    fun clickedPushGoesToDartAndIsReported() {
        val program = Program.start()
        program.controller.newIntent(Intent().putExtra("message_id", "m-9").putExtra("title", "Hi").putExtra("deeplink", "veldelin://room/9"))
        val end = System.currentTimeMillis() + 5000
        // The wait ends on the server's record; the Dart message is read afterwards from
        // everything sent so far.
        while (CallEndpoints.actions.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val update = program.sentToDart().last { it.method == "launch.onArgsUpdate" }.arguments as Map<*, *>
        // body was not put in the intent, so it comes through as "" next to the three given
        // extras.
        assertEquals(listOf("m-9", "Hi", "veldelin://room/9", ""), listOf("message_id", "title", "deeplink", "body").map { update[it] })
        assertEquals(listOf("m-9", "click"), listOf("message_id", "action").map { CallEndpoints.actions.last()[it] })
        program.stop()
    }
}
