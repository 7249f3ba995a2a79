/*
 * Sends one encoded emulator-check request in through the method channel, then decodes what native
 * code queued for Dart's FFI side, expecting exactly one result message with both checks false.
 */
package com.veldelin.app.biz.solrovik

import com.obnevik.FfiChannelManager
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalSolrovikReq
import com.o2.main.proto.local.PbLocalSolrovikResultReq
import com.o2.main.proto.local.PbLocalSolrovikType
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: SOLROVIK IS_VIRTUAL_EMULATOR through the pb_local_msg bus binds the program's
 * SolrovikService, which runs the checks (no native check library here, so SolrovikLib answers
 * false) and the answer goes back to Dart as SOLROVIK_RESULT.
 */
@RunWith(RobolectricTestRunner::class)
class SolrovikMessageHandlerTest {

    @Test
    fun emulatorCheckAnswersSolrovikResult() {
        val program = Program.start()
        FfiChannelManager.getEvents()

        val req = PbLocalSolrovikReq(type = PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR)
        // The request is wrapped twice: the Solrovik request is encoded into the data of a
        // PbLocalMsgBase envelope whose type routes it, and the envelope's encoded bytes are the
        // call's only argument.
        program.call("library_service_method_channel_0", "pb_local_msg",
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_SOLROVIK, data_ = req.encodeByteString())))

        // Only envelopes of the result type are decoded and others are skipped; one request must
        // yield exactly one answer, so a duplicate reply fails the size check.
        val results = Program.sentOverFfi(PbLocalMsgType.PbLocalMsgType_SOLROVIK_RESULT, PbLocalSolrovikResultReq.ADAPTER)
        assertEquals(1, results.size)
        val result = results[0]
        assertEquals(mapOf("resultVirtualApp" to "false", "resultEmulator" to "false"), result.result)
        program.stop()
    }
}
