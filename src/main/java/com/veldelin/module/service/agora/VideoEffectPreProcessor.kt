/*
 * Runs a beauty video effect on each captured frame as an Agora pre-processing stage and times the
 * step. The effect service is fetched through AppJoint on the first frame. Because a null result
 * leaves the field null, the lookup repeats on each frame until it succeeds. Every frame's
 * measured time goes to VideoReportUtil, even when no effect ran; that utility counts frames and
 * averages these times each minute.
 */
package com.veldelin.module.service.agora

import android.opengl.GLES20
import android.util.Log
import com.evmevik.appjoint.AppJoint
import com.veldelin.module.service.agora.utils.VideoReportUtil
import com.veldelin.module.service.video_effect.ISPVideoEffect
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.processors.IPreprocessor
import io.agora.capture.video.camera.VideoCaptureFrame

class VideoEffectPreProcessor : IPreprocessor {
    private var videoEffect: ISPVideoEffect? = null

    companion object {
        private const val TAG = "VideoEffectPreProcessor"
    }

    override fun enablePreProcess(enabled: Boolean) {
        Log.d(TAG, "enablePreProcess: $enabled")
    }

    override fun initPreprocessor() {
        Log.d(TAG, "initPreprocessor")

    }

    override fun onPreProcessFrame(
        frame: VideoCaptureFrame,
        context: VideoChannel.ChannelContext
    ): VideoCaptureFrame {
        if (videoEffect == null) {
            videoEffect = AppJoint.service(ISPVideoEffect::class.java, "com.veldelin.app.beauty.VideoEffectImpl")
        }
        val time = System.currentTimeMillis()
        videoEffect?.let {
            // Frames pass through unchanged until the effect reports it is prepared. After that,
            // the texture is replaced by the effect's output and the format is set to 2D to match
            // it.
            if (it.hasPrepared()) {
                frame.textureId = it.processTexture(
                    frame.textureId,
                    frame.format.texFormat,
                    frame.format.width,
                    frame.format.height,
                    frame.rotation
                )
                frame.format.texFormat = GLES20.GL_TEXTURE_2D
            }
        }
        val dt = System.currentTimeMillis() - time
        VideoReportUtil.recordFrameInterval(dt)
        return frame
    }

    override fun releasePreprocessor(context: VideoChannel.ChannelContext?) {
        Log.d(TAG, "releasePreprocessor")
    }
}
