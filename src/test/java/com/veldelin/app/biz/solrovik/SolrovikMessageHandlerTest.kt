package com.veldelin.app.biz.solrovik

import com.obnevik.FfiChannelManager
import com.obnevik.base.main.proto.PbFfi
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
 * J35 from the start: SOLROVIK IS_VIRTUAL_EMULATOR through the pb_local_msg bus binds the program's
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
        program.call("library_service_method_channel_0", "pb_local_msg",
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_SOLROVIK, data_ = req.encodeByteString())))

        val results = PbFfi.PbFFiNativeEvent.parseFrom(FfiChannelManager.getEvents()).listList
            .map { PbLocalMsgBase.ADAPTER.decode(it.data.toByteArray()) }
            .filter { it.type == PbLocalMsgType.PbLocalMsgType_SOLROVIK_RESULT }
        assertEquals(1, results.size)
        val result = PbLocalSolrovikResultReq.ADAPTER.decode(results[0].data_)
        assertEquals(mapOf("resultVirtualApp" to "false", "resultEmulator" to "false"), result.result)
        program.stop()
    }
}
