/*
 * Ties the engine's lifecycle to this view's window attachment. On attach, a view that found the
 * engine free at construction becomes current, initializes the helpers and puts a start listener
 * on its renderer; the status code that listener receives moves the shared engine state to LAUNCH
 * or back to IDLE. On detach the view queues a release task, and when that task succeeds the state
 * settles and onCocos2dxReleased is reported. Cocos2dxLib's engine state is shared by every view,
 * while the static current view decides whose key, touch, pause and resume events reach the
 * renderer. attachRenderer must come before attach, because attach installs the listener on the
 * renderer the view already holds.
 */
package com.evmevik.game.engine

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.cocos2dx.lib.CanvasRenderingContext2DImpl
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxLib

/**
 * Texture-backed view that hosts the engine through an [EngineRenderer]. The static current view
 * decides which single view may forward events to the engine.
 */
class GameSurfaceView(context: Context) : GLTextureView(context) {

    companion object {
        private const val TAG = "GameSurfaceView"

        /**
         * Weak so a detached view can still be collected; cleared on release.
         */
        private var currentView: WeakReference<GameSurfaceView>? = null

        fun currentView(): GameSurfaceView? = currentView?.get()
    }

    interface OnCocos2dxStatusListener {
        fun onCocos2dxInitialized(code: Int)

        fun onCocos2dxGameException(location: String?, message: String?, stack: String?)

        fun onCocos2dxReleased()
    }

    private var statusListener: OnCocos2dxStatusListener? = null
    private var renderer: EngineRenderer? = null
    /**
     * Fixed at construction and never recomputed, so a view built while the engine was busy stays
     * inert for its whole life, even across re-attaches.
     */
    private var initialized = false
    private var attached = false
    /**
     * Set on detach and cleared on attach; queueEvent and a still-pending start callback read it
     * to ignore a view that has left the window.
     */
    private var detached = false
    /**
     * Set only by releaseEngine; a view with this flag skips the DESTROYING step on detach, since
     * releaseEngine has already set that state.
     */
    private var destroying = false

    init {
        // The engine can start in this view only when it is free: prepared and not launching,
        // idle, or being destroyed by a view that is going away.
        val state = Cocos2dxLib.getEngineState()
        // For example, state PREPARE while nativeIsLaunching() is true yields false: another view
        // is mid-launch, so this view never starts the engine.
        initialized = (!Cocos2dxLib.nativeIsLaunching() && state === Cocos2dxLib.EngineState.PREPARE) ||
            state === Cocos2dxLib.EngineState.IDLE || state === Cocos2dxLib.EngineState.DESTROYING
        Log.w(TAG, "init: $initialized $state")
    }

    fun setOnCocos2dxStatusListener(listener: OnCocos2dxStatusListener) {
        statusListener = listener
    }

    fun getCocos2dxRenderer(): EngineRenderer? = renderer

    /**
     * Keeps the renderer; the result tells whether attaching the view will start the engine.
     */
    fun attachRenderer(renderer: EngineRenderer): Boolean {
        this.renderer = renderer
        setRenderer(renderer)
        // Returns the flag fixed at construction; false means this view keeps the renderer but
        // skips all engine setup on attach and drops every queued event.
        return initialized
    }

    /**
     * Drops events before initialization, after detach, or once another view has become current.
     */
    private fun queueEvent(r: Runnable) {
        if (initialized && !detached && this == currentView()) {
            runOnRenderThread(r)
        }
    }

    override fun onAttachedToWindow() {
        // A second attach without a detach in between reports -10 and skips all setup.
        if (attached) {
            statusListener?.onCocos2dxInitialized(-10)
            return
        }
        attached = true
        detached = false
        if (initialized) {
            // Only an IDLE engine moves to PREPARE here; a LAUNCH or DESTROYING state left by
            // another view stays as it is.
            if (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.IDLE) {
                Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.PREPARE)
            }
            currentView = WeakReference(this)
            Cocos2dxHelper.init(context, this)
            Cocos2dxHelper.setPreferredFramesPerSecond(60)
            CanvasRenderingContext2DImpl.init(context)
            renderer?.setStartListener(object : Cocos2dxLib.OnGameEngineStartListener {
                override fun onGameEngineException(detail: String?, domain: String?, name: String?) {
                    statusListener?.onCocos2dxGameException(detail, domain, name)
                }

                override fun onGameEngineInitialized(statusCode: Int) {
                    // A view that detached while init was pending reports -9 instead.
                    if (detached) {
                        statusListener?.onCocos2dxInitialized(-9)
                        return
                    }
                    // Code 0 marks the engine launched; -6 undoes this view's setup if it is still
                    // current; -7 and -9 leave the state alone; any other code drops the state to
                    // IDLE. The listener hears every code unless the view has detached.
                    if (statusCode == 0) {
                        Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.LAUNCH)
                    } else if (statusCode == -6) {
                        // A view that is no longer current skips this, so it never tears down
                        // helpers that another view has set up.
                        if (currentView() == this@GameSurfaceView) {
                            Cocos2dxHelper.release()
                            CanvasRenderingContext2DImpl.destroy()
                            currentView?.clear()
                            if (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.PREPARE) {
                                Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.IDLE)
                            }
                        }
                    } else if (statusCode != -7 && statusCode != -9) {
                        Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.IDLE)
                    }
                    statusListener?.onCocos2dxInitialized(statusCode)
                }
            })
            resumeEngine()
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (initialized && (Cocos2dxLib.getEngineState() !== Cocos2dxLib.EngineState.DESTROYING || destroying)) {
            // Only a view that releaseEngine did not mark gets here, and only while it is current
            // and the engine is neither IDLE nor DESTROYING; a marked view has already set
            // DESTROYING.
            if (Cocos2dxLib.getEngineState() !== Cocos2dxLib.EngineState.IDLE && currentView() == this && !destroying) {
                Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.DESTROYING)
            }
        }
        detached = true
        attached = false
        super.onDetachedFromWindow()
        // Captured before the task is queued, so the task can tell whether another view became
        // current in between.
        val currentInstance = currentView()
        // The render thread runs the release task, then the view lets the thread go.
        resumeRendering()
        addToGlThread(Runnable {
            val isTerminateSuccess = Cocos2dxLib.nativeReleaseSyncGLThread()
            // Helpers are released only if no other view has become current since this detach;
            // otherwise the new view owns them.
            if (isTerminateSuccess && currentInstance == currentView()) {
                Cocos2dxHelper.release()
                CanvasRenderingContext2DImpl.destroy()
                currentView?.clear()
            }
            // State and callbacks settle on a Default dispatcher thread: IDLE when no view is
            // current, PREPARE when another view has taken over. A failed native release changes
            // no state and reports nothing.
            GlobalScope.launch(Dispatchers.Default) {
                if (isTerminateSuccess) {
                    Cocos2dxLib.setEngineState(
                        if (currentView() == null) Cocos2dxLib.EngineState.IDLE else Cocos2dxLib.EngineState.PREPARE
                    )
                    requestExit()
                    statusListener?.onCocos2dxReleased()
                }
            }
        }, true)
        renderer?.markStopped()
    }

    fun pauseEngine() {
        // The pause is queued before the switch to render-when-dirty; a view that is not current
        // still changes its render mode and paused flag, but the engine pause is dropped.
        queueEvent(Runnable { renderer?.pauseEngine() })
        setRenderMode(RENDERMODE_WHEN_DIRTY)
        renderer?.setPaused(true)
    }

    fun resumeEngine() {
        // The reverse order of pauseEngine: continuous rendering is set before the resume is
        // queued, and rendering resumes last.
        setRenderMode(RENDERMODE_CONTINUOUSLY)
        queueEvent(Runnable { renderer?.resumeEngine() })
        renderer?.setPaused(false)
        resumeRendering()
    }

    /**
     * Marks a prepared or running engine for destruction on the next detach.
     */
    fun releaseEngine() {
        // An IDLE or DESTROYING engine leaves destroying false, so the call does nothing.
        if (initialized && (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.PREPARE ||
                Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.LAUNCH)
        ) {
            destroying = true
            Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.DESTROYING)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Engine keys return true even when queueEvent drops them, so they never reach super.
        if (isEngineKey(keyCode)) {
            queueEvent(Runnable { renderer?.keyDown(keyCode) })
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (isEngineKey(keyCode)) {
            queueEvent(Runnable { renderer?.keyUp(keyCode) })
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun isEngineKey(keyCode: Int): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MENU,
        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_BACK -> true
        else -> false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Ids and coordinates are copied now because the runnables run later on the render thread,
        // after the framework may have recycled the event.
        val pointerNumber = event.pointerCount
        val ids = IntArray(pointerNumber) { event.getPointerId(it) }
        val xs = FloatArray(pointerNumber) { event.getX(it) }
        val ys = FloatArray(pointerNumber) { event.getY(it) }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The changed pointer's index sits above ACTION_POINTER_INDEX_SHIFT: action 0x0105
                // is POINTER_DOWN for index 1.
                val index = event.action shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val id = event.getPointerId(index)
                val x = event.getX(index)
                val y = event.getY(index)
                queueEvent(Runnable { renderer?.touchesBegin(id, x, y) })
            }
            // Down and up send only index 0, the single pointer present at that moment; move and
            // cancel send every pointer.
            MotionEvent.ACTION_DOWN -> queueEvent(Runnable { renderer?.touchesBegin(ids[0], xs[0], ys[0]) })
            MotionEvent.ACTION_MOVE -> queueEvent(Runnable { renderer?.touchesMove(ids, xs, ys) })
            MotionEvent.ACTION_POINTER_UP -> {
                val index = event.action shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val id = event.getPointerId(index)
                val x = event.getX(index)
                val y = event.getY(index)
                queueEvent(Runnable { renderer?.touchesEnd(id, x, y) })
            }
            MotionEvent.ACTION_UP -> queueEvent(Runnable { renderer?.touchesEnd(ids[0], xs[0], ys[0]) })
            MotionEvent.ACTION_CANCEL -> queueEvent(Runnable { renderer?.touchesCancel(ids, xs, ys) })
        }
        // Always true, so the view keeps receiving the gesture even while its events are being
        // dropped.
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initialized && !isInEditMode) {
            renderer?.setSurfaceSize(w, h)
            Cocos2dxLib.nativeOnSizeChanged(w, h)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
