/*
 * Robolectric tests of the blur and beauty services, driven through the method channel with
 * protobuf requests wrapped in PbLocalMsgBase. The first enables blur with a MEDIA_SERVICE
 * request, passes a frame with texture 7 through VideoEffectPostProcessor twice, and checks the
 * texture was replaced. The second processes a 640×480 texture and reads the private processing
 * chain by reflection to check the blur processor's size. The third sends BEAUTY requests and
 * reads the values back from the render kit's objects.
 */
package com.veldelin.module.service.video_effect

import android.opengl.GLES20
import app.audio.processor.BlurProcessor
import app.video.VideoProcessor
import audio.control.BlurControlDelegate
import com.faceunity.core.faceunity.FURenderKit
import com.o2.main.proto.local.PbLocalBeautyReq
import com.o2.main.proto.local.PbLocalBeautyResp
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
import java.io.File

/**
 * MEDIA_SERVICE 43 {enable: "1"} switches the blur on; the camera's post-processor then hands
 * each captured texture to the blur chain (VideoProcessManager, BlurProcessor).
 * Once BEAUTY 5 has prepared the beauty module's bundles, the beauty and filter params, the
 * makeup and the sticker that Dart sends reach the FaceUnity kit's objects with the values sent.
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
        // A response code of 1 is taken as success.
        assertEquals(1, PbLocalMediaServiceResp.ADAPTER.decode(answer.value as ByteArray).code)

        val post = VideoEffectPostProcessor()
        val frame = VideoCaptureFrame(VideoCaptureFormat(640, 480, 15, GLES20.GL_TEXTURE_2D), 7, 0, 0)
        // The frame is processed twice with an idle in between, so work posted by the first call
        // has run before the second; only then must the texture id differ from 7.
        post.onPostProcessFrame(frame, VideoChannel.ChannelContext())
        Program.idle()
        post.onPostProcessFrame(frame, VideoChannel.ChannelContext())
        assertNotEquals(7, frame.textureId)
        program.stop()
    }

    /** processTexture gets (texture, texFormat, width, height, rotation); the blur renders at that size. */
    @Test
    fun blurRendersAtTheCameraFrameSize() {
        val program = Program.start()
        val blur = BlurControllerImpl()
        blur.enableBlur(true)
        // Runs prepare and processTexture twice, draining posted work after each step.
        repeat(2) { blur.prepare(); Program.idle(); blur.processTexture(7, GLES20.GL_TEXTURE_2D, 640, 480, 0); Program.idle() }
        val manager = BlurControllerImpl::class.java.getDeclaredField("videoProcessManager").apply { isAccessible = true }.get(blur) as VideoProcessor
        // Reached by reflection through the manager's config source, then cast to the concrete
        // blur processor.
        val processor = (manager.configSource as BlurControlDelegate).blur as BlurProcessor
        // The size must come from processTexture's arguments.
        assertEquals(listOf(640, 480), listOf(processor.width, processor.height))
        program.stop()
    }

    @Test
    fun beautyParamsMakeupAndStickerReachTheKit() {
        val program = Program.start()
        // Sends one BEAUTY request and idles the main looper until its answer arrives or 5 s pass,
        // then returns the decoded response code.
        fun beauty(type: Int, params: Map<String, String>): Int {
            val req = PbLocalBeautyReq(type = type, params = params)
            val answer = program.call(
                "library_service_method_channel_0", "pb_local_msg",
                PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_BEAUTY, data_ = req.encodeByteString()))
            )
            // the bundles are prepared off the main thread, and the answer is posted back to it
            val end = System.currentTimeMillis() + 5_000
            while (answer.count == 0 && System.currentTimeMillis() < end) Program.idle()
            return PbLocalBeautyResp.ADAPTER.decode(answer.value as ByteArray).code
        }
        val bundle = File.createTempFile("face", ".bundle").path
        // The same empty temporary file serves as both bundles; only this call's code is checked,
        // since the later calls need the prepared bundles.
        assertEquals(1, beauty(5, mapOf("ai_face" to bundle, "beauty" to bundle)))
        beauty(1, mapOf("blur_level" to "6", "color_level" to "0.3"))
        beauty(4, mapOf("filter_name" to "ziran2", "filter_level" to "0.7"))
        beauty(3, mapOf("path" to "makeup/peach.bundle", "filter_val" to "0.8", "effect_val" to "0.4"))
        beauty(3, mapOf("enable" to "1"))
        beauty(2, mapOf("path" to "sticker/cat.bundle"))

        val kit = FURenderKit.f()
        // Numeric strings arrive as doubles ("6" as 6.0), while the filter name stays a string.
        assertEquals(listOf(6.0, 0.3, "ziran2", 0.7), listOf("blur_level", "color_level", "filter_name", "filter_level").map { kit.faceBeauty!!.getParam(it) })
        // The assertion maps filter_val to intensity and effect_val to shade.
        assertEquals(listOf("makeup/peach.bundle", 0.8, 0.4), kit.makeup!!.let { listOf(it.path, it.intensity, it.shade) })
        // The sticker must be the only prop in the list.
        assertEquals(listOf("sticker/cat.bundle"), kit.i().props.map { it.path })
        program.stop()
    }
}
