/*
 * Drives the RTM message type on a started program. rtm sends a PbLocalRtmReq on the pb_local_msg
 * channel and decodes the reply's code from a PbLocalMediaServiceResp. waitFor idles the main
 * looper in 20 ms steps for up to eight real seconds until its condition holds. It returns quietly
 * on timeout, so the decode or assertion that follows reports the failure. The second test plays a
 * message arriving from the RTM service and collects what the program sends to Dart over FFI.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Looper
import appserver.CallEndpoints
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalRtmReq
import com.obnevik.FfiChannelManager
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * RTM from Dart (1 join, 2 leave, 3 login, 4 logout, 5 send): login, join, send and leave
 * answer 1; a join with no room id, or logged out with no signed-in account after the server's
 * RTM token, answers -1.
 */
@RunWith(RobolectricTestRunner::class)
class RtmHandlerTest {

    @Test
    fun loginJoinSendLeaveAndJoinWithServerToken() {
        val program = Program.start()
        assertEquals(1, rtm(program, 3, mapOf("uid" to "100", "token" to "rtm-tok")))
        assertEquals(1, rtm(program, 1, mapOf("room_id" to "room-7")))
        assertEquals(1, rtm(program, 5, mapOf("room_id" to "room-7", "msg" to "hello")))
        assertEquals(1, rtm(program, 2, mapOf("room_id" to "room-7")))
        // With no room_id, join answers -1 even while logged in.
        assertEquals(-1, rtm(program, 1, mapOf()))
        // Logged out, a join first asks the server for an RTM token, then logs in as the signed-in
        // account: with none, the join fails.
        assertEquals(1, rtm(program, 4, mapOf()))
        assertEquals(-1, rtm(program, 1, mapOf("room_id" to "room-8")))
        // The server was asked for a token of exactly one kind, rtm.
        assertEquals(setOf("rtm"), CallEndpoints.tokens.keys)
        program.stop()
    }

    /**
     * A message the RTM service receives goes to Dart through ISPChannelMsg as RTM type 6, on the
     * live bus's event that Dart polls (FFI 10_000_001), as the live dispatcher's own messages.
     */
    @Test
    fun receivedMessageReachesDart() {
        val program = Program.start()
        FfiChannelManager.getEvents()
        RtmChannelMsgHandler().onMessageReceived("room-7", "hello")
        val sent = mutableListOf<PbLocalRtmReq>()
        waitFor {
            // Each round adds whatever sentOverFfi gives, so messages found over several rounds
            // add up until the list is non-empty.
            sent += Program.sentOverFfi(PbLocalMsgType.PbLocalMsgType_RTM, PbLocalRtmReq.ADAPTER)
            sent.isNotEmpty()
        }
        // Map equality ignores key order, so the params match however they were built.
        assertEquals(listOf(PbLocalRtmReq(type = 6, params = mapOf("msg" to "hello", "room_id" to "room-7"))), sent)
        program.stop()
    }

    private fun rtm(program: Program, type: Int, params: Map<String, String>): Int {
        val answer = program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(
            PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_RTM, data_ = PbLocalRtmReq(type = type, params = params).encodeByteString())))
        waitFor { answer.count > 0 }
        // The reply to RTM is decoded with the media service response type, and only its code is
        // used.
        return PbLocalMediaServiceResp.ADAPTER.decode(answer.value as ByteArray).code
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is on the real clock, not on the looper's clock.
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
