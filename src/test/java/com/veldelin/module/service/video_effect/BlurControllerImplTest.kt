package com.veldelin.module.service.video_effect

import android.opengl.GLES20
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.host.Program
import com.veldelin.module.service.agora.VideoEffectPostProcessor
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.video.camera.VideoCaptureFormat
import io.agora.capture.video.camera.VideoCaptureFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J8: MEDIA_SERVICE 43 {enable: "1"} switches the blur on; the camera's post-processor then hands
 * each captured texture to the blur chain (VideoProcessManager, BlurProcessor).
 */
@RunWith(RobolectricTestRunner::class)
class BlurControllerImplTest {

    @Test
    fun enabledBlurReplacesTheCameraTexture() {
        val program = Program.start()
        val req = PbLocalMediaServiceReq(type = 43, server_type = 1, params = mapOf("enable" to "1"))
        val answer = program.call(
            "library_service_method_channel_0", "pb_local_msg",
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, data_ = req.encodeByteString()))
        )
        assertEquals(1, PbLocalMediaServiceResp.ADAPTER.decode(answer.value as ByteArray).code)

        val post = VideoEffectPostProcessor()
        val frame = VideoCaptureFrame(VideoCaptureFormat(640, 480, 15, GLES20.GL_TEXTURE_2D), 7, 0, 0)
        post.onPostProcessFrame(frame, VideoChannel.ChannelContext())
        Program.idle()
        post.onPostProcessFrame(frame, VideoChannel.ChannelContext())
        assertNotEquals(7, frame.textureId)
        program.stop()
    }
}
