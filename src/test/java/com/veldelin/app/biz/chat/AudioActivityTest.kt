/*
 * Runs two calls through one Program and one CallService taken from ServiceLocator. The first call
 * (role 1) goes RINGING, TALKING, IDLE through the screen's buttons. The second (role 0) goes
 * CALLING and then TALKING on a server push, so it can start only after the first call has
 * returned to IDLE. Network answers and main-thread work land later, so checks follow waitFor.
 * waitFor never fails by itself: when its 5 s run out, the next assertion reports the problem.
 */
package com.veldelin.app.biz.chat

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import appserver.CallEndpoints
import com.evmevik.common.utils.ServiceLocator
import com.obnevik.FfiChannelManager
import com.o2.main.proto.local.PbLocalCallSoundAction
import com.o2.main.proto.local.PbLocalCallSoundReq
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPushReq
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbCallAction
import com.o2.main.proto.net.PbCallOpNotice
import com.o2.main.proto.net.PbPushEvent
import com.veldelin.app.R
import com.veldelin.app.host.Program
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.model.CallStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Dart's jump_native "/chat/audio" opens AudioActivity with the params as the "json" extra; the
 * incoming call rings; accepting posts "accept" to the call endpoint and, with the room and token
 * it answers, moves the call to talking, shows the talking controls and the call bar; hanging up posts "hang_up", ends
 * the call and closes the screen with the end sound. An outgoing call is accepted by the callee's
 * PBPush CALL_OPERATE push: the screen shows the talking call, STOP_RING goes to Dart and the
 * call's timeout no longer ends it.
 */
@RunWith(RobolectricTestRunner::class)
class AudioActivityTest {

    @Test
    fun incomingCallIsAcceptedAndHungUpThenOutgoingCallIsAcceptedByThePush() {
        val program = Program.start()
        FfiChannelManager.getEvents()
        val params = mapOf(
            "myInfo" to mapOf("uid" to "100", "nickname" to "Me"),
            "otherInfo" to mapOf("uid" to "200", "nickname" to "Anna"),
            "type" to 0, "role" to 1, "callId" to "c-1"
        )
        program.call("library_service_method_channel_0", "jump_native", mapOf("url" to "/chat/audio", "params" to params))
        // jump_native only starts an intent from the host activity; the test takes the recorded
        // intent and builds AudioActivity itself, with setup() taking it to resumed.
        val intent = shadowOf(program.controller.get()).nextStartedActivity
        assertEquals(AudioActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().get()
        val calls = ServiceLocator.get(CallService::class.java)
        assertEquals(CallStatus.RINGING, calls.state!!.status)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.co).visibility)
        // sounds() drains what was sent, so this list holds only the ring cue sent while the
        // screen came up.
        assertEquals(listOf(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_RING), sounds())

        activity.findViewById<View>(R.id.co).performClick()
        waitFor { calls.state!!.status == CallStatus.TALKING }
        // CallEndpoints keeps each call by id. Its answered room id showing up in the call model
        // proves the accept answer was applied.
        val call = CallEndpoints.calls.getValue("c-1")
        assertEquals(call.roomId, calls.state!!.callModel!!.roomId)
        val bar = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The call bar is checked under notification id 10000001, after waiting for it to be
        // posted.
        waitFor { bar.getNotification(10000001) != null }
        assertTrue(bar.getNotification(10000001) != null)
        // The accept answer comes back on the main thread, as on the device, so the screen shows the talking controls.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.co).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cq).visibility)

        activity.findViewById<View>(R.id.cs).performClick()
        // The hang-up post completes later, so the test waits until both actions are recorded
        // before checking their order and fields.
        waitFor { call.actions.size == 2 }
        assertEquals(listOf("accept", "hang_up"), call.actions.map { it["oper"] })
        // The hang_up form carries the other party's uid 200 from otherInfo, the call id c-1 and
        // call_type "2".
        assertEquals(listOf("200", "c-1", "2"), listOf("fuid", "call_id", "call_type").map { call.actions[1][it] })
        assertEquals(CallStatus.IDLE, calls.state!!.status)
        assertTrue(activity.isFinishing)
        assertEquals(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_END, sounds().last())

        val outgoingParams = mapOf(
            "myInfo" to mapOf("uid" to "100", "nickname" to "Me"),
            "otherInfo" to mapOf("uid" to "300", "nickname" to "Bo"),
            "agora" to mapOf("agora_token" to "tok-9", "room_id" to "room-9"),
            "type" to 0, "role" to 0, "callId" to "c-9"
        )
        program.call("library_service_method_channel_0", "jump_native", mapOf("url" to "/chat/audio", "params" to outgoingParams))
        // The outgoing screen is built the same way, from the next intent the host recorded.
        val outgoing = Robolectric.buildActivity(AudioActivity::class.java, shadowOf(program.controller.get()).nextStartedActivity).setup().get()
        assertEquals(CallStatus.CALLING, calls.state!!.status)

        val accept = PbBizPush(
            push_event = PbPushEvent.PbPushEvent_CALL_OPERATE,
            data_ = PbCallOpNotice(call_id = "c-9", action = PbCallAction.PbCallAction_ACCEPT).encodeByteString()
        )
        val push = PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_PBPush, data_ = PbLocalPushReq(data_ = accept.encodeByteString()).encodeByteString())
        program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(push))
        val cues = mutableListOf<PbLocalCallSoundAction>()
        // Each sounds() call drains its batch, so cues gathers every batch across polls. Without
        // it, a STOP_RING seen in one poll would be gone by the next.
        waitFor { cues += sounds(); PbLocalCallSoundAction.PbLocalCallSoundAction_STOP_RING in cues }
        assertEquals(PbLocalCallSoundAction.PbLocalCallSoundAction_STOP_RING, cues.last())
        assertEquals(CallStatus.TALKING, calls.state!!.status)
        assertEquals(View.VISIBLE, outgoing.findViewById<View>(R.id.cq).visibility)

        // Moves the main looper's clock on by 61 seconds. The call staying TALKING shows that
        // accepting stopped its timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(CallStatus.TALKING, calls.state!!.status)
        program.stop()
    }

    /** The CALL_SOUND cues native code has sent to Dart since the last look. */
    private fun sounds() = Program.sentOverFfi(PbLocalMsgType.PbLocalMsgType_CALL_SOUND, PbLocalCallSoundReq.ADAPTER)
        .map { it.action }

    /**
     * Idles the main looper in 20 ms steps until the condition holds or 5 s pass.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
