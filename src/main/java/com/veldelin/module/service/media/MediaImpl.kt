/*
 * Applies reverb presets to PCM buffers through an audio processor that is enabled only by two
 * remote config switches. start creates the processor via isRunning, registers a listener and
 * prepares it; onPrepared launches processing, onRunning marks started and applies the tag saved
 * in AccountStore, and onStopped releases the processor. Until then, setChannel only saves the tag
 * and calls start.
 */
package com.veldelin.module.service.media

import android.content.Context
import android.view.View
import com.evmevik.common.ext.launchScoped
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.common.media.MediaStateListener
import config.AudioConfig
import config.AudioSink
import app.analytics.ContextHolder
import audio.effects.ReverbController
import media.process.ProcessManagerFactory
import zalnerix.live.sdk.errors.MError
import zalnerix.live.sdk.interfaces.config.MAudioDataFormat
import app.util.LogUtils
import app.video.AudioProcessor
import app.audio4.RoomPreset
import app.callbacks.ConfigKeys
import account.AccountStore
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock

class MediaImpl : MediaEngine {
    private val appContext: Context = ServiceLocator.resolve(ContextHolder::class.java).context
    private var localView: WeakReference<View>? = null
    private var audioProcessor: AudioProcessor? = null
    var started: Boolean

    init {
        started = false
    }

    /**
     * Guards only the create-if-absent step in isRunning, so concurrent callers end up sharing one
     * processor.
     */
    private val lock = ReentrantLock()
    /**
     * 处理一次 AudioProcessor.process
     *
     * @param buffer PCM BUFFER
     */
    override fun processBuffer(buffer: ByteBuffer?): ByteBuffer? {
        // Null buffers, and every buffer that arrives before the processor is running, are
        // returned untouched.
        if (buffer == null || !started) return buffer
        buffer.position(buffer.limit())
        if (buffer.hasRemaining()) return buffer
        // Any result other than SUCCESS, including null when no processor exists, releases and
        // drops the processor, so a later isRunning creates a new one.
        val error = audioProcessor?.decode(buffer)
        if (error != MError.SUCCESS) {
            LogUtils.error(TAG, "AudioProcessManager error: ${error?.value}")
            audioProcessor?.release(null)
            audioProcessor = null
        }
        return buffer
    }

    override fun setLocalView(view: View) {
        localView = WeakReference(view)
    }

    /**
     * 设置混响模式
     */
    override fun setChannel(reverb: String) {
        // Before the processor has started, the tag is only stored, and onRunning applies it by
        // calling back in here.
        if (!started) {
            // Saved under the key that start and onRunning read back, so the tag survives until
            // the processor is running.
            AccountStore.put("global.K_LIVE_ROOM_REVERB_TAG", reverb)
            start()
            return
        }
        val preset = RoomPreset.findByName(reverb)
        val params = ReverbController.ReverbParameter(
            preset.preDelay,
            preset.roomSize,
            preset.damping,
            preset.wetLevel,
            preset.dryLevel,
            preset.diffusion
        )
        // The natural preset turns the reverb node off instead of applying parameters.
        if (reverb == RoomPreset.NaturalPreset.name) {
            // 禁用混响模块
            audioProcessor?.configNode?.setEnabled(false)
        } else {
            audioProcessor?.configNode?.applyParameter(params)
            audioProcessor?.configNode?.setEnabled(true)
        }
    }

    override fun getLocalView(): View? {
        return localView?.get()
    }

    private var remoteView: WeakReference<View>?=null
    override fun getRemoteView(): View? {
        return remoteView?.get()
    }

    override fun isVideoEnabled(): Boolean {
        // Both switches must be true in the app_ui setting_menus config; a missing key reads as
        // false.
        val settings = ConfigKeys.getConfig("app_ui", "setting_menus")
        return settings.getBoolean("audio_console", false)
                && settings.getBoolean("audio_console_media", false)
    }

    override fun bindRemoteView(view: View?, uid: String) {
        remoteView = WeakReference(view)
    }

    /**
     * Returns false when the config switches are off; otherwise it makes sure a processor exists
     * and returns true.
     */
    override fun isRunning(): Boolean {
        lock.lock()
        try {
            if (!isVideoEnabled()) {
                return false
            }
            if (audioProcessor == null) {
                audioProcessor = ProcessManagerFactory.createAudioProcessManager()
            }
        } finally {
            lock.unlock()
        }
        return true
    }

    override fun start() {
        if (started) return
        if (!isRunning()) return
        val name = AccountStore.get("global.K_LIVE_ROOM_REVERB_TAG", "") ?: ""
        // With no saved tag, or with the natural preset, there is nothing to apply, so the
        // processor is created but not prepared.
        if (name.isEmpty() || name == RoomPreset.NaturalPreset.name) return
        audioProcessor?.addListener(object : MediaStateListener() {
            override fun onPrepared(sender: Any?) {
                super.onPrepared(sender)
                LogUtils.info(TAG, "onPrepare")
                // start runs in a launched coroutine rather than inside the callback
                // itself.
                launchScoped {
                    audioProcessor?.start(null)
                }
            }

            override fun onRunning(sender: Any?) {
                super.onRunning(sender)
                LogUtils.info(TAG, "onStart")
                // Set before setChannel so that the call applies the preset rather than saving the
                // tag and calling start again.
                started = true
                // Read again because setChannel may have saved a newer tag between start and this
                // callback.
                val name = AccountStore.get("global.K_LIVE_ROOM_REVERB_TAG", "") ?: ""
                if (name.isNotEmpty())
                    setChannel(name)
            }

            override fun onStopped(sender: Any?) {
                super.onStopped(sender)
                LogUtils.info(TAG, "onStop")
                // Cleared first so processBuffer passes buffers through at once; the later release
                // and null let the next isRunning build a new processor.
                started = false
                launchScoped {
                    audioProcessor?.release(null)
                    audioProcessor = null
                }
            }
        })
        // The format is 48000 Hz mono 16-bit PCM, which is 96000 bytes per second, with recording
        // and pre-recording turned off.
        audioProcessor?.prepare(object : AudioConfig {
            override fun getAudioDataFormat(): MAudioDataFormat {
                return object : MAudioDataFormat {
                    override fun getSampleRate(): Int {
                        return 48000
                    }

                    override fun getBitPerSample(): MAudioDataFormat.BitPerSample {
                        return MAudioDataFormat.BitPerSample.PCM_16BIT
                    }

                    override fun getChannel(): Int {
                        return 1
                    }
                }
            }

            override fun preRecord(): AudioSink? {
                return null
            }

            override fun isRecordEnabled(): Boolean {
                return false
            }

            override fun isPreRecordEnabled(): Boolean {
                return false
            }

            override fun getFilePath(): String {
                return "/media"
            }

            override fun getContext(): Context {
                return appContext
            }
        }, null)
    }

    override fun stop() {
        // The processor is asked to stop only once it is running; its onStopped callback then
        // releases it.
        if (audioProcessor != null && started) {
            audioProcessor?.let {
                it.stop(null)
            }
        }
        // Reset right away, so processBuffer stops decoding before onStopped arrives.
        started = false
    }

    companion object {
        private const val TAG = "MediaImpl"
    }
}
