/*
 * Provides a TextureView whose GL work runs on one dedicated GLESThread. The first available
 * SurfaceTexture creates and starts that thread; later ones are attached through a queued task.
 * Either way, onSurfaceCreated and onSurfaceChanged are queued next, so they run only after EGL is
 * current. The thread builds a GLES 2 EglCore and a WindowSurface, reports the result through
 * initCallback, then loops: it runs queued events and draws, or waits on a lock until woken.
 * UI-thread calls reach it through the TaskQueue2 and the lock's notifyAll. setRenderer must come
 * before the surface appears, and setRenderMode before the thread is created.
 */
package com.evmevik.game.engine

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.util.Log
import android.view.TextureView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import com.evmevik.game.engine.gles.EglCore
import com.evmevik.game.engine.gles.WindowSurface

open class GLTextureView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {

    /** 渲染线程 */
    private var renderThread: GLESThread? = null

    /** 渲染器 */
    private var renderer: Renderer? = null

    /** 渲染模式 */
    private var renderMode: Int  = RENDERMODE_CONTINUOUSLY

    /** Surface 是否可用 */
    private val surfaceAvailable = AtomicBoolean(false)

    /** Whether a paused render thread keeps its EGL context, releasing only the window surface */
    var preserveEGLContextOnPause = false

    /** Red, green, blue, alpha, depth and stencil sizes that setEGLConfigChooser gave; unset, EglCore's own are used */
    private var eglConfigSizes: IntArray? = null

    init {
        initView()
    }

    /**
     * GLES 渲染线程
     */
    inner class GLESThread(surfaceTexture: SurfaceTexture, renderer: Renderer) : Thread() {

        private val tag = "GLESThread"
        private val frameIntervalMs = 16

        private var surfaceTexture: SurfaceTexture? = null
        private var eglCore: EglCore? = null
        private var eglSurface: WindowSurface? = null
        /**
         * Holds work posted from other threads; it is drained on this thread at the top of every
         * loop pass.
         */
        private val eventQueue = TaskQueue2()
        private var running = true
        private var paused = false
        private val lock = Object()
        private var lastFrameTime = 0L
        private var renderer: Renderer? = null
        /** 渲染模式 */
        var renderMode = RENDERMODE_CONTINUOUSLY
        /**
         * Called on the render thread with the EGL setup result in run; onSurfaceTextureAvailable
         * routes it to onPausedChanged.
         */
        var initCallback: ((Boolean) -> Unit)? = null

        init {
            this.surfaceTexture = surfaceTexture
            this.renderer = renderer
        }

        /**
         * 加入任务
         *
         * @param runnable
         * @param keepOnClear
         */
        fun queueEvent(runnable: Runnable, keepOnClear: Boolean = false) {
            // With keepOnClear set, the task survives clearEvents.
            eventQueue.enqueue(runnable, keepOnClear)
        }

        /**
         * 清除任务
         */
        fun clearEvents() {
            eventQueue.clearEvents()
        }

        /**
         * 释放Egl,Texture
         */
        private fun releaseResources() {
            // Tears everything down, including the SurfaceTexture, and drops the renderer. Later
            // pauseRenderer and resumeRenderer calls then reach no renderer until attachSurface
            // sets one.
            surfaceTexture?.release()
            eglCore?.release()
            eglSurface?.release()
            eglSurface = null
            eglCore = null
            surfaceTexture = null
            renderer = null
        }

        /**
         * 初始化渲染资源
         *
         * @return true 渲染资源建立成功
         */
        private fun initEgl(): Boolean {
            return try {
                // An EglCore kept across a preserved pause is reused, so only a new window surface
                // is built on the current SurfaceTexture and made current on this thread. Any
                // exception yields false after logging.
                if (eglCore == null) {
                    eglCore = eglConfigSizes?.let { EglCore(null, 2, it) } ?: EglCore(null, 2)
                }
                val sf = WindowSurface(eglCore, surfaceTexture)
                sf.makeCurrent()
                eglSurface = sf
                true
            } catch (e: Exception) {
                Log.e(tag, "init error " + e.localizedMessage)
                false
            }
        }

        /**
         * 暂停
         */
        fun pauseRenderer() {
            renderer?.onPause()
            // While paused, the run loop blocks on the lock after each batch of events instead of
            // drawing.
            paused = true
            Log.i(tag, "onPause")
        }

        /**
         * 恢复
         */
        fun resumeRenderer() {
            // renderer.onResume runs on the calling thread; then the loop is woken to continue.
            renderer?.onResume()
            paused = false
            wakeThread()
        }

        fun notifySurfaceChanged(width: Int, height: Int) {
            // Queued so the renderer sees the resize on the render thread. In WHEN_DIRTY mode or
            // while paused, it runs only after the next wake.
            eventQueue.enqueue({ renderer?.onSurfaceChanged(width, height) })
        }

        /**
         * 暂停或退出
         *
         * @param pause
         */
        fun exitOrPause(pause: Boolean) {
            // The task is keepOnClear so clearEvents cannot drop it, and releaseLock afterwards
            // wakes a waiting loop to run it. With pause and preserveEGLContextOnPause, only the
            // window surface goes; otherwise all resources go. Pausing then sets paused, while
            // exiting ends the loop.
            queueEvent({
                Log.i(tag, "pauseOrExit")
                releaseLock()
                renderer?.onDestroy()
                if (pause && preserveEGLContextOnPause) {
                    releaseEglSurface()
                } else {
                    releaseResources()
                }
                if (pause) {
                    pauseRenderer()
                } else {
                    stopThread()
                }
            }, true)
            releaseLock()
        }

        private val lockCondition: Unit
            /**
             * Reading this property blocks the render thread until releaseLock calls notifyAll;
             * interrupts are only printed. A notifyAll that comes before the thread reaches wait
             * is not remembered.
             */
            private get() {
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

        fun releaseEglSurface() {
            eglSurface?.release()
            eglSurface = null
            initCallback = null
        }

        private fun handleDrawFrame() {
            // Frames are drawn only while the TextureView surface exists; swapBuffers presents
            // what onDrawFrame drew.
            if (surfaceAvailable.get()) {
                renderer?.onDrawFrame()
                eglSurface?.swapBuffers()
                SystemClock.sleep(max(0L, frameIntervalMs - (System.currentTimeMillis() - lastFrameTime)))
            }
        }


        fun stopThread() {
            running = false
            // Clearing paused lets the loop's continue reach the running check and leave run.
            paused = false
            releaseLock()
        }

        fun wakeThread() {
            releaseLock()
        }

        fun attachSurface(surfaceTexture: SurfaceTexture, renderer: Renderer) {
            // Runs as a queued event on the render thread. It drops the old window surface,
            // releases the old SurfaceTexture only if a different one arrives, rebinds the
            // renderer, then builds a new window surface.
            releaseEglSurface()
            this.eglSurface = null
            if (this.surfaceTexture !== surfaceTexture) this.surfaceTexture?.release()
            this.surfaceTexture = surfaceTexture
            this.renderer = renderer
            this.initEgl()
        }

        override fun run() {
            Log.i(tag, "start run.")
            // If EGL setup fails, resources are released, the callback gets false, and the thread
            // ends without entering the loop.
            if (!initEgl()) {
                releaseResources()
                Log.e(tag, "init error return")
                initCallback?.let { it(false) }
                return
            }
            initCallback?.let { it(true) }
            while (running) {
                eventQueue.runPending()
                // In WHEN_DIRTY mode or while paused the thread waits after each batch of events
                // until woken; events queued meanwhile run only after a wake. A wake in WHEN_DIRTY
                // mode then draws one frame.
                if (paused || renderMode == RENDERMODE_WHEN_DIRTY) {
                    lockCondition
                    // A wake while paused goes back to the top, runs any new events, and waits
                    // again.
                    if (paused) continue
                    eventQueue.runPending()
                    // An event just run, such as the exitOrPause task, may have stopped or paused
                    // the thread, so drawing is skipped.
                    if (!running || paused) continue
                }
                handleDrawFrame()
            }
            Log.i(tag, "end run.")
        }

    }

    /**
     * Queue a task on the render thread
     *@param runnable
     *@param keepOnClear
     */
    fun addToGlThread(runnable: Runnable, keepOnClear: Boolean = false) {
        synchronized(this) {
            // With no thread, the task is dropped and only logged.
            if (renderThread != null) {
                renderThread!!.queueEvent(runnable, keepOnClear)
            } else {
                Log.i("GLTextureView2", "GLESThread is null")
            }
        }
    }

    /**
     * Clear eventQueue
     */
    fun clearEvents() {
        synchronized(this) {
            if (renderThread != null) {
                renderThread!!.clearEvents()
            } else {
                Log.i("GLTextureView2", "GLESThread is null")
            }
        }
    }

    private fun initView() {
        surfaceTextureListener = this
        isFocusableInTouchMode = true
        isOpaque = false
    }

    /**
     * Request exit
     */
    open fun requestExit() {
        if (renderThread != null) {
            // The reference is cleared at once, while the thread finishes its queued exit task on
            // its own. The next available surface then creates a fresh thread.
            renderThread!!.exitOrPause(false)
            renderThread = null
        }
    }

    /**
     * Resume rendering
     */
    open fun resumeRendering() {
        if (renderThread != null) {
            renderThread!!.resumeRenderer()
        }
    }

    open fun onPausedChanged(paused: Boolean) {}

    /** 将任务加入 [GLESThread] 的任务队列 */
    open fun runOnRenderThread(runnable: Runnable) {
        renderThread?.queueEvent(runnable)
    }

    /**
     * Release the EGL surface of the render thread
     */
    open fun pauseRendering() {
        if (renderThread != null) {
            // Unlike exitOrPause, this releases the window surface right away rather than through
            // the event queue, and leaves the EGL context and the paused flag as they are.
            renderThread!!.releaseEglSurface()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.i("GLTextureView2", "onSurfaceTextureAvailable")
        // A Renderer must be set before the surface appears; otherwise this throws.
        if (renderer == null) {
            throw RuntimeException("onSurfaceTextureAvailable mRender is null")
        }
        surfaceAvailable.set(true)
        renderer?.let { currentRenderer ->
            if (renderThread == null) {
                renderThread = GLESThread(surface, currentRenderer)
                renderThread!!.renderMode = renderMode
                renderThread!!.initCallback = { new -> onPausedChanged(new) }
                renderThread?.start()
            } else {
                // An existing thread rebinds through a queued task, so the swap happens on the
                // render thread in order with other events.
                addToGlThread({ renderThread?.attachSurface(surface, currentRenderer) })
            }
            addToGlThread({
                currentRenderer.onSurfaceCreated()
                currentRenderer.onSurfaceChanged(width, height)
            })
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        renderThread?.notifySurfaceChanged(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.i("GLTextureView2", "onSurfaceTextureDestroyed")
        // Returning false tells TextureView not to release the SurfaceTexture; the render thread
        // releases it in releaseResources or attachSurface. Drawing stops, but the thread keeps
        // running.
        surfaceAvailable.set(false)
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun setRenderMode(mode: Int) {
        require(!(mode != RENDERMODE_WHEN_DIRTY && mode != RENDERMODE_CONTINUOUSLY)) { "Invalid render mode: $mode" }
        // Only threads created after this call see the mode, since it is copied when the thread
        // starts.
        renderMode = mode
    }

    fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
    }

    fun setEGLConfigChooser(redSize: Int, greenSize: Int, blueSize: Int, alphaSize: Int, depthSize: Int, stencilSize: Int) {
        // Stored for the next EglCore creation; an existing EglCore keeps its configuration.
        eglConfigSizes = intArrayOf(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize)
    }

    interface Renderer {
        fun onSurfaceCreated()
        fun onSurfaceChanged(width: Int, height: Int)
        fun onDrawFrame()
        /**
         * The three defaults are no-ops. onDestroy runs on the render thread from the exitOrPause
         * task.
         */
        fun onDestroy() {}
        fun onPause() {}
        fun onResume() {}
    }

    companion object {

        /** 渲染模式: 不循环渲染，渲染线程等待唤醒 */
        const val RENDERMODE_WHEN_DIRTY = 0

        /** 渲染模式: 循环渲染 */
        const val RENDERMODE_CONTINUOUSLY = 1
    }
}
