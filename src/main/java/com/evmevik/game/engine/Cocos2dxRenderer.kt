/*
 * Bridges a GL thread's Renderer callbacks and the view's input to the native Cocos2d-x engine
 * through static Cocos2dxLib calls. onSurfaceCreated reads the shared engine state and the current
 * Cocos2dxGLSurfaceView instance to decide whether to wait for an earlier engine to finish being
 * destroyed. It then calls nativeInit and sets engineReady. Until engineReady is true, resizes,
 * frames, touches, keys and pause are dropped, and markUninitialized clears it again. onDrawFrame
 * renders one native frame, then sleeps out the rest of a frame interval that every instance
 * shares.
 */
package com.evmevik.game.engine

import android.util.Log
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxLib
import org.cocos2dx.lib.Cocos2dxLib.EngineState

class Cocos2dxRenderer(cocos2dxGLSurfaceView: Cocos2dxGLSurfaceView) : GLTextureView2.Renderer {

    var glSurfaceView: Cocos2dxGLSurfaceView
    /**
     * Set only after nativeInit returns; it gates every native call except those in resume.
     */
    private var engineReady = false
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private var logFps = false
    /**
     * Null assignments are ignored and the previous value is kept; nativeInit receives this value.
     */
    var initArgs: String? = ""
        set(value) {
            if (value == null) return
            field = value
        }

    private var lastFpsTime = 0L
    private var frames = 0L

    var paused = false
    /**
     * Budget of 30 ms polls while a previous engine is DESTROYING; it is never reset, so all
     * onSurfaceCreated calls on one renderer share at most 100 polls.
     */
    private var sleepCount = 100
    var engineStartListener: Cocos2dxLib.OnGameEngineStartListener? = null

    /**
     * nativeInit reads these in onSurfaceCreated, so set them before the surface is created.
     */
    fun setSurfaceSize(w: Int, h: Int) {
        surfaceWidth = w
        surfaceHeight = h
    }

    init {
        this.glSurfaceView = cocos2dxGLSurfaceView
    }

    /**
     * Static, so setFrameRate on any renderer changes the pacing of every instance.
     */
    companion object {
        private var fps = 60
        private var frameIntervalMs = 1000L / fps

        fun setFrameRate(frameRate: Int) {
            // Adds 3 for each whole 60 of the requested rate, then paces in integer milliseconds:
            // 60 gives 63 fps and 15 ms, 30 gives 30 fps and 33 ms, 120 gives 126 fps and 7 ms.
            fps = frameRate + frameRate / 60 * 3
            frameIntervalMs = 1000L / fps
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        if (engineReady) {
            Cocos2dxLib.nativeOnSurfaceChanged(width, height)
        }
    }

    override fun onDrawFrame() {
        if (paused || !engineReady) return

        if (logFps && logFps) {
            frames++
            val now = System.nanoTime()
            val interval = now - lastFpsTime
            if (interval > 1000_000_000) {
                Log.d("onDrawFrame", "Frame: $frames")
                // Frames counted over an interval in nanoseconds become a rate; for example, 62
                // frames in 1.02 s gives about 60.8.
                val fps = frames * 1000_000_000.0 / interval
                Cocos2dxHelper.getOnGameInfoUpdatedListener()?.d(fps.toFloat())
                frames = 0
                lastFpsTime = System.nanoTime()
            }
        }

        // Throttles to frameIntervalMs: if nativeRender took 4 ms against a 15 ms interval, the
        // thread sleeps 11 ms, and slower frames do not sleep at all.
        val s = System.currentTimeMillis()
        Cocos2dxLib.nativeRender()
        val e = System.currentTimeMillis()
        val diff = e - s
        val interval = frameIntervalMs
        if (diff < interval) {
            try {
                Thread.sleep(interval - diff)
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onSurfaceCreated() {
        if (engineReady) {
            Log.w("Cocos2dxRenderer", "onSurfaceCreated, Repeat execution")
            return
        }
        try {
            val overlap =
                    Cocos2dxLib.getEngineState() == EngineState.DESTROYING &&
                            glSurfaceView == Cocos2dxGLSurfaceView.getInstance()
            Log.w(
                    "Cocos2dxRenderer",
                    "onSurfaceCreated, overlap:${overlap} ${Cocos2dxLib.getEngineState().toString()}"
            )
            // Waiting happens when this view is not the current Cocos2dxGLSurfaceView instance, or
            // when it is but the engine is still DESTROYING.
            if (glSurfaceView != Cocos2dxGLSurfaceView.getInstance() || overlap) {
                // Give a previous engine instance time to finish being destroyed
                while (Cocos2dxLib.getEngineState() === EngineState.DESTROYING && sleepCount-- > 0) {
                    Thread.sleep(30)
                    Log.w("Cocos2dxRenderer", "onSurfaceCreated, sleep, sleepCount:${sleepCount}")
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("Cocos2dxRenderer", "onSurfaceCreated, sleep, e:${e.message}", e)
        }
        // Still DESTROYING after the wait: if the native side reports it is launching, report -6
        // and give up; otherwise force PREPARE so initialization can go on.
        if (Cocos2dxLib.getEngineState() === EngineState.DESTROYING) {
            if (Cocos2dxLib.nativeIsLaunching()) {
                Log.w(
                        "Cocos2dxRenderer",
                        "onSurfaceCreated, Waiting for a timeout, the last game engine object is still being destroyed"
                )
                engineStartListener?.onGameEngineInitialized(-6)
                return
            }
            Cocos2dxLib.setEngineState(EngineState.PREPARE)
        }
        // The class-wide lock serializes the state check and nativeInit across all renderer
        // instances.
        synchronized(Cocos2dxRenderer::class.java) {
            // Only PREPARE leads to nativeInit; IDLE reports -9, any other state reports -7, and
            // engineReady stays false in both cases.
            if (Cocos2dxLib.getEngineState() !== EngineState.PREPARE) {
                if (Cocos2dxLib.getEngineState() === EngineState.IDLE) {
                    Log.w(
                            "Cocos2dxRenderer",
                            "onSurfaceCreated, Proactively canceled the game initialization."
                    )
                    engineStartListener?.onGameEngineInitialized(-9)
                } else {
                    Log.w(
                            "Cocos2dxRenderer",
                            "onSurfaceCreated, There already exists a game engine object"
                    )
                    engineStartListener?.onGameEngineInitialized(-7)
                }
                return
            }
            Cocos2dxLib.nativeInit(surfaceWidth, surfaceHeight, initArgs, engineStartListener)
            engineReady = true
        }
        lastFpsTime = System.nanoTime()
        System.nanoTime()
    }

    /**
     * Touch and key events that arrive before the engine is ready are discarded, not queued.
     */
    fun touchesCancel(ids: IntArray, xs: FloatArray, ys: FloatArray) {
        if (!engineReady) return
        Cocos2dxLib.nativeTouchesCancel(ids, xs, ys)
    }

    fun touchesBegin(id: Int, x: Float, y: Float) {
        if (!engineReady) return
        Cocos2dxLib.nativeTouchesBegin(id, x, y)
    }

    fun touchesMove(ids: IntArray, xs: FloatArray, ys: FloatArray) {
        if (!engineReady) return
        Cocos2dxLib.nativeTouchesMove(ids, xs, ys)
    }

    fun touchesEnd(id: Int, x: Float, y: Float) {
        if (!engineReady) return
        Cocos2dxLib.nativeTouchesEnd(id, x, y)
    }

    fun keyDown(keyCode: Int) {
        if (!engineReady) return
        Cocos2dxLib.nativeKeyEvent(keyCode, true)
    }

    fun keyUp(keyCode: Int) {
        if (!engineReady) return
        Cocos2dxLib.nativeKeyEvent(keyCode, false)
    }

    fun pause() {
        if (!engineReady) return
        Cocos2dxHelper.getOnGameInfoUpdatedListener()?.f()
        Cocos2dxLib.nativeOnPause()
    }

    /**
     * Unlike pause, this runs whether or not the engine is ready.
     */
    fun resume() {
        Cocos2dxHelper.getOnGameInfoUpdatedListener()?.c()
        Cocos2dxLib.nativeOnResume()
    }

    /**
     * After this, frames, input and pause are ignored, and a later onSurfaceCreated runs the full
     * initialization again.
     */
    fun markUninitialized() {
        engineReady = false
    }
}
