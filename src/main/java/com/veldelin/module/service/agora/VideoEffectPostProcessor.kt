/*
 * Applies a blur effect to each captured camera frame as an Agora post-processing stage. The blur
 * service is looked up lazily by class name through AppJoint and reused for every frame. When no
 * service is found, frames pass through untouched. The enable, init and release callbacks only
 * log.
 */
package com.veldelin.module.service.agora

import android.opengl.GLES20
import android.util.Log
import com.evmevik.appjoint.AppJoint
import com.veldelin.module.service.video_effect.ISPBlurController
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.processors.IPostProcessor
import io.agora.capture.video.camera.VideoCaptureFrame

class VideoEffectPostProcessor : IPostProcessor {
    companion object {
        private const val TAG = "VideoEffectPostProcessor"
    }

    /**
     * Resolved once on first access. A null result is cached as well, so a failed lookup is not
     * retried.
     */
    private val blurController: Lazy<ISPBlurController?> =
        lazy { AppJoint.service(ISPBlurController::class.java, "com.veldelin.module.service.video_effect.BlurControllerImpl") }

    fun getBlurController(): ISPBlurController? {
        return blurController.value
    }

    override fun enablePostProcessor(enabled: Boolean) {
        Log.d(TAG, "enablePostProcessor: $enabled")

    }

    override fun initPostProcessor() {
        Log.d(TAG, "initPostProcessor")
    }

    override fun onPostProcessFrame(
        frame: VideoCaptureFrame,
        context: VideoChannel.ChannelContext
    ): VideoCaptureFrame {
        // prepare() runs before every frame is processed. The frame object is edited in place and
        // returned: its texture id becomes the blurred output, and its format is marked as a plain
        // 2D texture to match that output, whatever the input format was.
        if (getBlurController() != null) {
            getBlurController()!!.prepare()
            frame.textureId = getBlurController()!!.processTexture(
                frame.textureId,
                frame.format.texFormat,
                frame.format.width,
                frame.format.height,
                frame.rotation
            )
            frame.format.texFormat = GLES20.GL_TEXTURE_2D
        }
        return frame
    }

    override fun releasePostProcessor(context: VideoChannel.ChannelContext) {
        Log.d(TAG, "releasePostProcessor")
    }

}
