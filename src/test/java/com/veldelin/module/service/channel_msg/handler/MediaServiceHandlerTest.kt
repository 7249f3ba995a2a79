/*
 * Runs a room cycle of MEDIA_SERVICE calls against a started program: a refused join, a join,
 * setting and reading mute, a join into another room, and leave. media sends one request with
 * server_type 1. It then waits up to five real seconds for the answer, moving the main looper's
 * clock on 500 ms at each step. toDart collects the MEDIA_SERVICE types that the program sent to
 * Dart on pb_local_msg.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Looper
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * MEDIA_SERVICE calls from Dart through the pb_local_msg bus. A join without a uid is refused
 * with the bad-arguments code; with room, token and uid the RTC engine joins, the caller gets 1 and
 * Dart is told of the joined channel (type 47). Mute is kept and read back; a join while still in a
 * room is rejected by the engine, and the code leaves and retries, so the caller hears only the
 * final 1; leave answers 1.
 */
@RunWith(RobolectricTestRunner::class)
class MediaServiceHandlerTest {

    private fun media(program: Program, type: Int, params: Map<String, String> = emptyMap()): PbLocalMediaServiceResp {
        val req = PbLocalMediaServiceReq(type = type, server_type = 1, params = params)
        val answer = program.call(
            BUS, "pb_local_msg",
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, data_ = req.encodeByteString()))
        )
        val end = System.currentTimeMillis() + 5_000
        // the engine's retries are posted with a delay, so the main looper's clock is moved on
        while (answer.count == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Program.idle()
        }
        // If no answer came within the five seconds, the cast or decode here fails.
        return PbLocalMediaServiceResp.ADAPTER.decode(answer.value as ByteArray)
    }

    private fun toDart(program: Program): List<Int> = program.sentToDart()
        .filter { it.method == "pb_local_msg" }
        .map { PbLocalMsgBase.ADAPTER.decode(it.arguments as ByteArray) }
        .filter { it.type == PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE }
        .map { PbLocalMediaServiceReq.ADAPTER.decode(it.data_).type }

    @Test
    fun joinMuteRejoinAndLeave() {
        val program = Program.start()
        val room = mapOf("room_id" to "r1", "token" to "t", "uid" to "7", "is_anchor" to "1")

        // room - "uid" drops only the uid key, which is enough for the bad-arguments code -10000.
        assertEquals(-10000, media(program, 2, room - "uid").code)
        assertEquals(1, media(program, 2, room).code)
        Program.idle()
        assertTrue(toDart(program).contains(47))

        assertEquals(1, media(program, 4, mapOf("mute" to "1")).code)
        // Type 5 answers the stored mute as the only entry in params.
        assertEquals(mapOf("mute" to "1"), media(program, 5).params)

        // still in r1: the engine answers -17, the code leaves, and the retry 500 ms later joins
        assertEquals(1, media(program, 2, room + ("room_id" to "r2")).code)
        assertEquals(1, media(program, 3).code)
        program.stop()
    }

    companion object {
        private const val BUS = "library_service_method_channel_0"
    }
}
