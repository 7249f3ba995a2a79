/*
 * Renders into a TextureView from a dedicated GLESThread that owns the EGL context and a window
 * surface built on the view's SurfaceTexture. UI-thread callbacks do not touch GL directly. They
 * enqueue Runnables into a PendingThreadAider, which the thread drains at the top of each loop
 * pass, so Renderer callbacks run on the GL thread in queue order. In continuous mode the loop
 * draws and swaps whenever the surface is available; in when-dirty mode it blocks on a lock after
 * each frame until something wakes it. Shutdown is itself a queued mustRun task, so it survives
 * retainMustRunTasks.
 */
package com.evmevik.game.engine

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.util.Log
import android.view.TextureView
import com.evmevik.game.engine.gles.EglCore
import com.evmevik.game.engine.gles.WindowSurface
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

open class GLTextureView2 : TextureView, TextureView.SurfaceTextureListener {

    constructor(context: Context) : super(context)

    private val TAG: String = "GLTextureView2"

    /**
     * Created on the first onSurfaceTextureAvailable and reused for later surfaces; it is null
     * after stopThread, and from then on queued work is only logged.
     */
    private var thread: GLESThread? = null

    interface Renderer {
        fun onSurfaceCreated()
        fun onSurfaceChanged(width: Int, height: Int)
        fun onDrawFrame()
        fun onDestroy() {}
        fun onPause() {}
        fun onResume() {}
    }

    init {
        init()
    }

    /**
     * Copied into the thread only when the thread is created, so a later change does not affect a
     * running thread.
     */
    @RenderMode var renderMode = RENDERMODE_CONTINUOUSLY
        set(value) {
            if (value != RENDERMODE_WHEN_DIRTY && value != RENDERMODE_CONTINUOUSLY) {
                throw IllegalArgumentException("Invalid render mode: $value")
            }
            field = value
        }

    private var renderer: Renderer? = null
    /**
     * Written on the UI thread and read by the GL loop, hence atomic.
     */
    private var surfaceAvailable: AtomicBoolean = AtomicBoolean(false)

    fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
    }

    protected open fun onSurfaceReady(success: Boolean) {
        // Invoked on the GL thread once EGL setup has finished; success tells whether it worked.
    }

    private fun init() {
        // The view listens to its own SurfaceTexture callbacks, and these drive the thread's
        // lifetime.
        surfaceTextureListener = this
        isFocusableInTouchMode = true
        isOpaque = false
    }

    companion object {
        const val RENDERMODE_WHEN_DIRTY = 0
        const val RENDERMODE_CONTINUOUSLY = 1
    }

    /**
     * Keeps its own renderMode, paused and running flags, which change only through its methods
     * and queued tasks.
     */
    private inner class GLESThread(
            surfaceTexture: SurfaceTexture,
            renderer: Renderer
    ) : Thread() {
        private var surfaceTexture: SurfaceTexture? = surfaceTexture
        private var renderer: Renderer? = renderer

        private var eglCore: EglCore? = null
        private var windowSurface: WindowSurface? = null

        private var lastFrameTime: Long = 0

        @RenderMode var renderMode: Int = RENDERMODE_CONTINUOUSLY

        private var paused: Boolean = false

        private val tag = "GLESThread"
        private val frameIntervalMs = 16

        private val pendingTasks = PendingThreadAider()
        var startCallback: ((success: Boolean) -> Unit)? = null

        /**
         * Queueing alone does not wake a waiting thread; the task runs at the next loop pass,
         * which requestExit and resumeRendering force through wakeUp.
         */
        fun queueTask(task: Runnable, mustRun: Boolean = false) = pendingTasks.enqueue(task, mustRun)

        fun retainMustRunTasks() {
            pendingTasks.retainMustRunTasks()
        }

        private fun releaseResources() {
            surfaceTexture?.release()
            eglCore?.release()
            windowSurface?.release()
            windowSurface = null
            eglCore = null
            surfaceTexture = null
            renderer = null
        }

        private fun initEgl(): Boolean {
            return try {
                // Reuses an existing EglCore, so replaceSurface builds only a new window surface;
                // any exception is logged and reported as false.
                eglCore = eglCore ?: EglCore(null, 2)
                windowSurface = WindowSurface(eglCore, surfaceTexture).apply { makeCurrent() }
                true
            } catch (e: Exception) {
                Log.e(tag, "init error ${e.localizedMessage}")
                false
            }
        }

        private fun pauseRendering() {
            renderer?.onPause()
            paused = true
            Log.i(tag, "onPause")
        }

        fun resumeRendering() {
            renderer?.onResume()
            paused = false
            wakeUp()
        }

        fun notifySurfaceChanged(width: Int, height: Int) {
            pendingTasks.enqueue({ renderer?.onSurfaceChanged(width, height) })
        }

        /**
         * Queued as mustRun so retainMustRunTasks cannot drop it; pauseInstead leaves the loop
         * alive but paused, and otherwise the loop ends after this task.
         */
        fun requestExit(pauseInstead: Boolean) {
            queueTask(
                    {
                        Log.i(tag, "pauseOrExit")
                        releaseLock()
                        renderer?.onDestroy()
                        releaseResources()
                        if (pauseInstead) pauseRendering() else stopRunning()
                    },
                    true
            )
            wakeUp()
        }

        private val lock = Object()

        private fun waitForSignal() {
            synchronized(lock) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

        private fun releaseLock() {
            synchronized(lock) { lock.notifyAll() }
            Log.i(tag, "releaseLock")
        }

        /**
         * releaseSurface calls this directly on the caller's thread rather than through the queue;
         * it also clears startCallback.
         */
        fun releaseWindowSurface() {
            windowSurface?.release()
            windowSurface = null
            if (startCallback != null) {
                startCallback = null
            }
        }

        private var running: Boolean = true

        private fun stopRunning() {
            running = false
            paused = false
            releaseLock()
        }

        private fun wakeUp() {
            releaseLock()
        }

        /**
         * EGL must succeed before the loop starts: on failure, resources are released,
         * startCallback receives false, and the thread ends without draining any queued task.
         */
        override fun run() {
            Log.i(tag, "start run.")
            var mInitPass = false
            if (!initEgl()) {
                releaseResources()
                Log.e(tag, "init error return")
                startCallback?.invoke(mInitPass)
                return
            }
            mInitPass = true
            startCallback?.invoke(mInitPass)

            while (running) {
                pendingTasks.drainQueue()
                // Waits when paused, or in when-dirty mode with no surface; otherwise it draws
                // only while the surface is available.
                if (paused || (renderMode == RENDERMODE_WHEN_DIRTY && !surfaceAvailable.get())) {
                    waitForSignal()
                } else if (surfaceAvailable.get()) {
                    renderer?.onDrawFrame()
                    windowSurface?.swapBuffers()
                    // Sleeps the rest of a 16 ms interval measured from lastFrameTime, clamped so
                    // it is never negative.
                    val elapsedTime = System.currentTimeMillis() - lastFrameTime
                    val sleepTime = max(0L, frameIntervalMs - elapsedTime)
                    SystemClock.sleep(sleepTime)
                    // In when-dirty mode each frame is followed by a wait, so one frame is drawn
                    // per wake-up.
                    if (renderMode == RENDERMODE_WHEN_DIRTY) waitForSignal()
                }
            }
            Log.i(tag, "end run.")
        }

        /**
         * Runs on the GL thread via the queue: the old window surface is released, the old
         * SurfaceTexture is released only if it is a different object, and a new window surface is
         * made current on the kept EglCore.
         */
        fun replaceSurface(surfaceTexture: SurfaceTexture, renderer: Renderer) {
            releaseWindowSurface()
            windowSurface = null
            if (this.surfaceTexture !== surfaceTexture) this.surfaceTexture?.release()
            this.surfaceTexture = surfaceTexture
            this.renderer = renderer
            initEgl()
        }
    }

    /**
     * Requires setRenderer first, or it throws. The first call starts the thread and later calls
     * queue replaceSurface. Either way, onSurfaceCreated and onSurfaceChanged are queued next, so
     * they run on the GL thread after EGL setup and after any surface swap.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.i(TAG, "onSurfaceTextureAvailable")
        if (renderer == null) {
            throw RuntimeException("onSurfaceTextureAvailable mRender is null")
        }
        surfaceAvailable.set(true)
        renderer?.let {
            if (thread == null) {
                thread = GLESThread(surface, it).apply {
                    renderMode = this@GLTextureView2.renderMode
                    startCallback = { result -> onSurfaceReady(result)}
                    start()
                }
            } else {
                addToGlThread({ thread?.replaceSurface(surface, it) })
            }
            addToGlThread({
                it.onSurfaceCreated()
                it.onSurfaceChanged(width, height)
            })
        }
    }

    /**
     * The exit task is queued before the reference is dropped, so the thread still shuts itself
     * down.
     */
    open fun stopThread() {
        thread?.requestExit(false)
        thread = null
    }

    open fun onResume() {
        thread?.resumeRendering()
    }

    open fun queueEvent(runnable: Runnable) {
        thread?.queueTask(runnable)
    }

    open fun releaseSurface() {
        thread?.releaseWindowSurface()
    }

    /**
     * The resize is forwarded as a queued task rather than run on the UI thread.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        thread?.notifySurfaceChanged(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.i(TAG, "onSurfaceTextureDestroyed")
        surfaceAvailable.set(false)
        // Returning false tells TextureView not to release the SurfaceTexture; the GL thread
        // releases it in releaseResources or replaceSurface.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Synchronized on the view, so queueing and retainMustRunTasks do not interleave on this
     * object; with no thread, the task is dropped and logged.
     */
    fun addToGlThread(task: Runnable, mustRun: Boolean = false) {
        synchronized(this) {
            thread?.queueTask(task, mustRun) ?: Log.i(TAG, "GLESThread is null")
        }
    }

    fun retainMustRunTasks() {
        synchronized(this) {
            if (thread == null) {
                Log.i(TAG, "GLESThread is null")
            } else {
                thread?.retainMustRunTasks()
            }
        }
    }
}
