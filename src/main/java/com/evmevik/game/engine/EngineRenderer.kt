/*
 * Drives a native Cocos2d-x engine from a GLTextureView render thread. onSurfaceCreated waits a
 * bounded time for an earlier engine instance to finish destroying, then initializes the engine
 * once under a class-wide lock, reporting refusals to the start listener as negative codes. Once
 * initialized, onDrawFrame renders and sleeps to hold the companion's frame interval. Touch, key,
 * resize and pause calls are forwarded to native code. setSurfaceSize and setAssetPath must run
 * before onSurfaceCreated, because nativeInit reads their values at that point.
 */
package com.evmevik.game.engine

import android.util.Log
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxLib
import org.cocos2dx.lib.Cocos2dxLib.EngineState

class EngineRenderer(var cocos2dxGLSurfaceView: GameSurfaceView) : GLTextureView.Renderer {

    private var startNanos: Long = 0

    /**
     * Width and height passed to nativeInit; later size changes go through onSurfaceChanged
     * instead.
     */
    private var surfaceWidth = 0

    private var surfaceHeight = 0

    /**
     * Set only after nativeInit succeeds in onSurfaceCreated, and cleared by markStopped; it gates
     * every native call here except resumeEngine.
     */
    private var initialized = false

    /**
     * When true, onDrawFrame counts frames in loops and logs the count, then resets it, once more
     * than 1e9 ns have passed since timeOfLastFPSLog.
     */
    private var debugFps = false

    private var timeOfLastFPSLog: Long = 0

    private var loops: Long = 0

    private var paused = false

    /**
     * Shared budget of 30 ms waits for a destroying engine, about 3 seconds at 100; it is
     * post-decremented and never reset, so once spent, later onSurfaceCreated calls on this
     * instance do not wait.
     */
    private var sleepCount = 100

    /**
     * Receives the negative result codes from onSurfaceCreated and is handed to nativeInit on
     * success.
     */
    private var startListener: Cocos2dxLib.OnGameEngineStartListener? = null

    private var assetPath = ""

    override fun onSurfaceChanged(width: Int, height: Int) {
        // Before initialization the size is ignored; nativeInit takes its size from setSurfaceSize
        // instead.
        if (initialized) {
            Cocos2dxLib.nativeOnSurfaceChanged(width, height)
        }
    }

    /**
     * 游戏主循环
     */
    override fun onDrawFrame() {
        // Paused or uninitialized frames return at once, skipping both rendering and the pacing
        // sleep.
        if (paused || !initialized) {
            return
        }

        if (debugFps) {
            loops++
            if (System.nanoTime() - timeOfLastFPSLog > 1000000000L) {
                Log.d("onDrawFrame", "Frame: $loops")
                Cocos2dxHelper.getOnGameInfoUpdatedListener()
                loops = 0
                timeOfLastFPSLog = System.nanoTime()
            }
        }

        // Wall-clock time of nativeRender alone; the sleep below tops the frame up to
        // frameInterval.
        val startMs = System.currentTimeMillis()

        Cocos2dxLib.nativeRender()

        val endMs = System.currentTimeMillis()

        val interval = frameInterval
        val endInterval = endMs - startMs

        // Example: with frameInterval 16 and a 5 ms render, the thread sleeps 11 ms; a render of
        // 16 ms or more gets no sleep.
        if (endInterval < interval) {
            try {
                Thread.sleep(interval - endInterval)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    fun touchesCancel(ids: IntArray, xs: FloatArray, ys: FloatArray) {
        // This and the other input methods drop events until the engine is initialized, and again
        // after markStopped.
        if (!initialized) return
        Cocos2dxLib.nativeTouchesCancel(ids, xs, ys)
    }

    fun touchesBegin(id: Int, x: Float, y: Float) {
        if (!initialized) return
        Cocos2dxLib.nativeTouchesBegin(id, x, y)
    }

    fun touchesMove(ids: IntArray, xs: FloatArray, ys: FloatArray) {
        if (!initialized) return
        Cocos2dxLib.nativeTouchesMove(ids, xs, ys)
    }

    fun touchesEnd(id: Int, x: Float, y: Float) {
        if (!initialized) return
        Cocos2dxLib.nativeTouchesEnd(id, x, y)
    }

    fun keyDown(keyCode: Int) {
        if (!initialized) return
        Cocos2dxLib.nativeKeyEvent(keyCode, true)
    }

    fun keyUp(keyCode: Int) {
        if (!initialized) return
        Cocos2dxLib.nativeKeyEvent(keyCode, false)
    }

    fun pauseEngine() {
        if (!initialized) return
        Cocos2dxHelper.getOnGameInfoUpdatedListener()?.f()
        Cocos2dxLib.nativeOnPause()
    }

    /**
     * Unlike pauseEngine, this has no initialized check, so it reaches native code even before
     * initialization.
     */
    fun resumeEngine() {
        Cocos2dxHelper.getOnGameInfoUpdatedListener()?.c()
        Cocos2dxLib.nativeOnResume()
    }

    /**
     * Only clears the flag, so later frames, input and resizes stop reaching native code; it does
     * not destroy the engine.
     */
    fun markStopped() {
        initialized = false
    }

    fun setStartListener(listener: Cocos2dxLib.OnGameEngineStartListener?) {
        startListener = listener
    }

    override fun onSurfaceCreated() {
        if (initialized) {
            Log.w("Cocos2dxRenderer", "onSurfaceCreated, Repeat execution")
            return
        }

        try {
            // Overlap means the engine is still being destroyed while this renderer's view is
            // already the current one.
            val overlap = Cocos2dxLib.getEngineState() == EngineState.DESTROYING
                && cocos2dxGLSurfaceView === GameSurfaceView.currentView()
            Log.w(
                "Cocos2dxRenderer",
                ("onSurfaceCreated, overlap:" + overlap + " " + Cocos2dxLib.getEngineState())
            )
            // Waiting happens when this view is no longer the current view, or when it overlaps a
            // teardown; each pass sleeps 30 ms and spends one unit of sleepCount.
            if (cocos2dxGLSurfaceView !== GameSurfaceView.currentView() || overlap) {
                while (Cocos2dxLib.getEngineState() == EngineState.DESTROYING && sleepCount-- > 0
                ) {
                    Thread.sleep(30)
                    Log.w("Cocos2dxRenderer", "onSurfaceCreated, sleep, sleepCount:$sleepCount")
                }
            }
        } catch (e: Exception) {
            Log.e("Cocos2dxRenderer", "onSurfaceCreated, sleep, e:" + e.message, e)
        }

        // If teardown outlasts the wait, a launching engine makes this call give up with -6;
        // otherwise the state is forced to PREPARE so initialization can go ahead.
        if (Cocos2dxLib.getEngineState() == EngineState.DESTROYING) {
            if (Cocos2dxLib.nativeIsLaunching()) {
                Log.w(
                    "Cocos2dxRenderer",
                    "onSurfaceCreated, Waiting for a timeout, the last game engine object is still being destroyed"
                )
                if (startListener != null) {
                    startListener!!.onGameEngineInitialized(-6)
                }
                return
            } else {
                Cocos2dxLib.setEngineState(EngineState.PREPARE)
            }
        }

        // The class-level lock makes the PREPARE check and nativeInit one step across all
        // EngineRenderer instances. IDLE reports -9, any other non-PREPARE state reports -7, and
        // in both cases initialized stays false.
        synchronized(EngineRenderer::class.java) {
            if (Cocos2dxLib.getEngineState() != EngineState.PREPARE) {
                if (Cocos2dxLib.getEngineState() == EngineState.IDLE) {
                    Log.w(
                        "Cocos2dxRenderer",
                        "onSurfaceCreated, Proactively canceled the game initialization."
                    )
                    if (startListener != null) {
                        startListener!!.onGameEngineInitialized(-9)
                    }
                } else {
                    Log.w("Cocos2dxRenderer", "onSurfaceCreated, There already exists a game engine object")
                    if (startListener != null) {
                        startListener!!.onGameEngineInitialized(-7)
                    }
                }
                return
            }
            Cocos2dxLib.nativeInit(surfaceWidth, surfaceHeight, assetPath, startListener)
            initialized = true
        }

        timeOfLastFPSLog = System.nanoTime()
        startNanos = System.nanoTime()
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setAssetPath(path: String?) {
        if (path == null) {
            return
        }
        assetPath = path
    }

    fun setSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    companion object {
        /**
         * 帧率
         * 60帧 / 1000ms
         */
        private var frameRate = 60
        /**
         * Defaults to 1000 / 60 = 16 ms, because of integer division.
         */
        private var frameInterval = 1000L / frameRate

        /**
         * 设置帧率，每 60 帧额外补偿 3 帧
         */
        fun applyFrameRate(fps: Int) {
            // Example: 60 gives 60 + 3 = 63 and an interval of 15 ms; 30 gives 30 + 0 = 30 and 33
            // ms; 120 gives 126 and 7 ms. fps must not be 0, since 1000L / 0 throws
            // ArithmeticException.
            frameRate = fps + ((fps / 60) * 3)
            frameInterval = 1000L / frameRate
        }

    }
}
