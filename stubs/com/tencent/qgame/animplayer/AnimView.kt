// Stand-in for Tencent VAP (animplayer, not served): only the members this project calls.
// There is no decoder behind it. startPlay checks on a worker thread that the file can be read
// (reporting onFailed when it cannot), then plays an animation without frames: onVideoStart,
// then onVideoComplete. stopPlay reports onVideoDestroy. Settings are kept as given.
package com.tencent.qgame.animplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import com.tencent.qgame.animplayer.util.ScaleTypeUtil
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val ERROR_FILE_UNREADABLE = 1
    }

    private val scaleTypeUtil = ScaleTypeUtil()
    private val worker: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "anim-view-player").apply { isDaemon = true }
    }

    @Volatile
    private var animListener: IAnimListener? = null
    @Volatile
    private var fetchResource: IFetchResource? = null
    private var version1Enabled = false
    private var videoMode = 0
    private var loopCount = 1
    private var mute = false

    @Volatile
    private var playing = false
    @Volatile
    private var paused = false
    @Volatile
    private var playId = 0

    fun setScaleType(scaleType: ScaleType) {
        scaleTypeUtil.currentScaleType = scaleType
    }

    fun enableVersion1(enable: Boolean) {
        version1Enabled = enable
    }

    fun setVideoMode(mode: Int) {
        videoMode = mode
    }

    fun setAnimListener(listener: IAnimListener?) {
        animListener = listener
    }

    fun setFetchResource(resource: IFetchResource?) {
        fetchResource = resource
    }

    fun setLoop(playLoop: Int) {
        loopCount = playLoop
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    fun isRunning(): Boolean = playing

    fun startPlay(file: File) {
        play {
            if (!file.isFile || !file.canRead()) "cannot read $file" else null
        }
    }

    fun startPlay(fileContainer: IFileContainer) {
        play {
            try {
                fileContainer.startRandomRead()
                val head = ByteArray(8)
                val n = fileContainer.read(head, 0, head.size)
                fileContainer.closeRandomRead()
                if (n <= 0) "empty animation file" else null
            } catch (e: Exception) {
                e.message ?: e.toString()
            } finally {
                fileContainer.close()
            }
        }
    }

    /** open returns null when the file can be read, or the reason it cannot. */
    private fun play(open: () -> String?) {
        val id = ++playId
        worker.execute {
            if (id != playId) return@execute
            val error = open()
            if (error != null) {
                animListener?.onFailed(ERROR_FILE_UNREADABLE, error)
                return@execute
            }
            playing = true
            paused = false
            animListener?.onVideoStart()
            // loopCount is never read, so one start and one complete are reported whatever setLoop
            // was given. The library plays the animation that many times before completing.
            if (id == playId) {
                playing = false
                animListener?.onVideoComplete()
            }
        }
    }

    fun pausePlay(): Boolean {
        if (!playing) return false
        // The flag changes nothing, because no frames are played. The library pauses its decoding
        // and audio here.
        paused = true
        return true
    }

    fun resumePlay(): Boolean {
        if (!playing || !paused) return false
        paused = false
        return true
    }

    fun stopPlay() {
        playId++
        worker.execute {
            playing = false
            paused = false
            animListener?.onVideoDestroy()
        }
    }
}
