/*
 * Applies an optional blur to GL textures through a lazily created video processor. prepare builds
 * the processor and registers a listener that starts the processor once it is prepared and clears
 * it once it stops. processTexture returns the input texture unchanged until a processor exists
 * and blur is enabled. Otherwise it pushes the current step and level into the processor's config,
 * runs one frame and returns the texture id read from that frame. videoProcessManager and
 * mediaStateListener are set and cleared together, so a non-success frame result can drop both and
 * call prepare again for a fresh processor.
 */
package com.veldelin.module.service.video_effect

import app.analytics.ContextHolder
import app.util.LogUtils
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.common.media.MediaStateListener
import zalnerix.live.sdk.errors.MError
import zalnerix.live.sdk.interfaces.config.MVideoFrame
import media.process.ProcessManagerFactory
import app.video.VideoProcessor
import java.util.concurrent.atomic.AtomicBoolean

class BlurControllerImpl : ISPBlurController {

    companion object {
        private const val TAG = "BlurController"
    }

    private var videoProcessManager: VideoProcessor? = null
    private var mediaStateListener: MediaStateListener? = null

    /**
     * Nulls both fields before detaching and releasing, so a later prepare builds a new processor
     * instead of returning early. If no processor exists, only the listener reference is dropped.
     */
    private fun clearVideoProcessManager() {
        videoProcessManager ?: run {
            mediaStateListener = null
            return
        }
        val processor = videoProcessManager
        val listener = mediaStateListener
        videoProcessManager = null
        mediaStateListener = null
        listener?.let {
            processor?.removeListener(it)
        }
        processor?.release(null)
    }

    private val videoFrame by lazy { MVideoFrame() }

    /**
     * Defaults to false, so every frame passes through untouched until enableBlur(true) is called.
     */
    private val blurEnabled = AtomicBoolean(false)

    // Starts the processor once it is prepared and tears it down when it stops.
    private class ProcessManagerListener(private val videoProcessor: VideoProcessor, private val controller: BlurControllerImpl) : MediaStateListener() {
        override fun onPrepared(params: Any?) {
            super.onPrepared(params)
            CoroutineExt.launch {
                videoProcessor.start(null)
            }
        }

        override fun onStopped(params: Any?) {
            super.onStopped(params)
            CoroutineExt.launch {
                controller.clearVideoProcessManager()
            }
        }
    }

    override fun enableBlur(enable: Boolean) {
        blurEnabled.set(enable)
    }


    /**
     * Does nothing while a processor is held. The listener is added before prepare is called, so
     * it is attached before the prepared callback can arrive.
     */
    override fun prepare() {
        videoProcessManager?.let {
            return
        }
        val processor = ProcessManagerFactory.createVideoProcessManager()
        mediaStateListener = ProcessManagerListener(processor, this)
        mediaStateListener?.let {
            processor.addListener(it)
        }
        // The context is fetched through the lambda, not at this call, so the lookup happens only
        // when prepare invokes it.
        processor.prepare({
            val contextHolder = ServiceLocator.requireService(ContextHolder::class.java)
            contextHolder.context
        }, null)
        // The field is assigned only after prepare returns, so processTexture keeps passing frames
        // through until then.
        videoProcessManager = processor
    }

    /**
     * The step and level are only stored here. They reach the processor config on the next blurred
     * frame.
     */
    private var blurStep = 2

    private var blurLevel = 5.0f

    override fun processTexture(
        inputTexture: Int,
        width: Int,
        height: Int,
        vertexMatrix: Int,
        textureMatrix: Int
    ): Int {
        val processor = videoProcessManager ?: return inputTexture
        if (!blurEnabled.get()) return inputTexture
        processor.getConfigSource().setBlurEnabled(true)
        processor.getConfigSource().setBlurStep(blurStep)
        processor.getConfigSource().setBlurLevel(blurLevel)
        // The texture id travels in the frame's width slot, and the processed texture id is read
        // back from that same slot on return.
        videoFrame.setWidth(inputTexture)
        videoFrame.setTextureType(MVideoFrame.TextureType.NORMAL)
        // The caller passes (texture, texFormat, width, height, rotation), so `height` holds the
        // frame's width (the processor reads it from stride) and `vertexMatrix` its height.
        videoFrame.setHeight(vertexMatrix)
        videoFrame.setStride(height)
        val processMResult = processor.encode(videoFrame)
        // On any non-success result, the processor is released and rebuilt. This call still
        // returns whatever the frame's width slot holds.
        if (processMResult != MError.SUCCESS) {
            LogUtils.e(TAG, "VideoProcessManager error: ${processMResult.value}")
            clearVideoProcessManager()
            prepare()
        }
        return videoFrame.getWidth()
    }


    /**
     * Takes effect on the next processTexture call while blur is enabled.
     */
    override fun setBlurLevel(level: Float) {
        blurLevel = level
    }

    override fun setBlurStep(step: Int) {
        blurStep = step
    }
}
