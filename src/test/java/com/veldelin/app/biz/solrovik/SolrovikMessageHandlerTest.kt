package com.veldelin.app.biz.solrovik

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.obnevik.FfiChannelManager
import com.obnevik.base.main.proto.PbFfi
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalSolrovikReq
import com.o2.main.proto.local.PbLocalSolrovikResultReq
import com.o2.main.proto.local.PbLocalSolrovikType
import com.veldelin.app.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J35: SOLROVIK IS_VIRTUAL_EMULATOR through the pb_local_msg dispatcher binds SolrovikService,
 * which runs the checks (no native check library here, so SolrovikLib answers false) and the
 * answer goes back to Dart as SOLROVIK_RESULT.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolrovikMessageHandlerTest {

    @Test
    fun emulatorCheckAnswersSolrovikResult() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        val binder = Robolectric.setupService(SolrovikService::class.java).onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SolrovikService::class.java), binder)
        val dispatcher = ServiceLocator.get(CallMsgDispatcher::class.java)
        dispatcher.addHandler(SolrovikMessageHandler())
        FfiChannelManager.getEvents()

        val req = PbLocalSolrovikReq(type = PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR)
        dispatcher.onInvokeNoResult(
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_SOLROVIK, data_ = req.encodeByteString()))
        )

        var results = emptyList<PbLocalMsgBase>()
        val end = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            results = PbFfi.PbFFiNativeEvent.parseFrom(FfiChannelManager.getEvents()).listList
                .map { PbLocalMsgBase.ADAPTER.decode(it.data.toByteArray()) }
                .filter { it.type == PbLocalMsgType.PbLocalMsgType_SOLROVIK_RESULT }
        }
        assertEquals(1, results.size)
        val result = PbLocalSolrovikResultReq.ADAPTER.decode(results[0].data_)
        assertEquals(mapOf("resultVirtualApp" to "false", "resultEmulator" to "false"), result.result)
    }
}
