/*
 * Hosts the Cocos2d-x engine in a texture-backed GL view and ties the engine's global state in
 * Cocos2dxLib (PREPARE, LAUNCH, DESTROYING, IDLE) to the view's window lifecycle. Only one view is
 * current at a time; it is held weakly in the companion object, and input, pause and resume are
 * queued to the GL thread only through that current, initialized, attached view. Attaching
 * registers the view, initializes shared helpers, installs the renderer with a start listener and
 * resumes rendering. Detaching marks the engine for destruction and queues a GL-thread task that
 * releases native state and then settles the engine state. Outcomes reach the host through
 * Cocos2dxStatusListener as numeric status codes.
 */
package com.evmevik.game.engine

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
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

class Cocos2dxGLSurfaceView(context: Context): GLTextureView2(context) {

  companion object {
    private val TAG = Cocos2dxGLSurfaceView::class.java.simpleName

    /**
     * Weak, so a detached view can still be collected; it is set on attach and cleared when the
     * engine resources are released.
     */
    private var currentView: WeakReference<Cocos2dxGLSurfaceView>? = null
    /**
     * Cleared once the GL thread has been stopped during detach teardown.
     */
    private var glThreadRef: WeakReference<Any?> = WeakReference(null)

    fun getGLThreadRef(): WeakReference<Any?> {
      return glThreadRef
    }

    fun getInstance(): Cocos2dxGLSurfaceView? {
      return currentView?.get()
    }

    /**
     * Forwards to whichever view is current, and does nothing when there is none.
     */
    fun queueEvent(r: Runnable) {
      getInstance()?.queueEvent(r)
    }
  }

  interface Cocos2dxStatusListener {
    fun onEngineStatus(status: Int)
    fun onEngineError(detail: String?, domain: String?, name: String?)
    fun onEngineDestroyed()
  }

  private var statusListener: Cocos2dxStatusListener? = null

  /**
   * Read during attach, so a renderer set afterwards is never passed to setRenderer.
   */
  private var cocos2dxRenderer: Cocos2dxRenderer? = null
  private var initialized = false
  private var attached = false
  /**
   * Set on attach and cleared when the engine reports initialization; it is only logged.
   */
  private var pendingInit = false
  private var destroying = false;
  private var detached = false;

  init {
    initView()
  }

  // mGLThread is a private field of the superclass, so it is read through reflection
  private fun getGLThread() : Any? {
    var glThread: Any? = null
    // If the field lookup or read throws, the exception is swallowed and null is returned.
    try {
      val mGLThread =  Cocos2dxGLSurfaceView::class.java.superclass.getDeclaredField("mGLThread")
      mGLThread.isAccessible = true
      glThread = mGLThread[this]
    } catch (e: Exception) {

    }
    return glThread
  }

  private fun setGLThread(glThread: Any?) {
    val mGLThread =  Cocos2dxGLSurfaceView::class.java.superclass.getDeclaredField("mGLThread")
    mGLThread?.isAccessible = true
    mGLThread?.set(this, glThread)
  }

  fun getCocos2dxRenderer(): Cocos2dxRenderer? {
    return cocos2dxRenderer
  }

  override fun queueEvent(r: Runnable){
    // Events from a view that is uninitialized, detached or no longer current are dropped, so a
    // stale view cannot feed input into the engine.
    if(initialized && !detached && this == getInstance()) {
      super.queueEvent(r)
    }
  }

  fun setOnCocos2dxStatusListener(listener: Cocos2dxStatusListener){
    this.statusListener = listener
  }

  fun initView() {
    var engineState: Cocos2dxLib.EngineState? = null
    engineState = Cocos2dxLib.getEngineState();
    val state: Int;
    // initialized becomes true when the engine is PREPARE and not launching (state 1), or IDLE or
    // DESTROYING (state 2). In every other case (state 0) it stays false, and attach, detach and
    // resize then skip all engine work. state is used only in the log line.
    if (!Cocos2dxLib.nativeIsLaunching() && Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.PREPARE) {
      state = 1;
      initialized = true;
    } else if (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.IDLE || Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.DESTROYING) {
      state = 2;
      initialized = true;
    } else {
      state = 0;
    }
    Log.w(TAG, "initView enter: " + state + ":" + engineState)
    setFocusableInTouchMode(true);
  }

  override fun onAttachedToWindow() {
    Log.w(TAG, "onAttachedToWindow enter: " + Cocos2dxLib.getEngineState().name + " " + attached + " " + this)
    // A second attach without a detach reports -10 and returns before super.onAttachedToWindow.
    if (attached) {
      statusListener?.onEngineStatus(-10)
      return
    }
    attached = true
    pendingInit = true
    detached = false
    if (initialized) {
      if (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.IDLE) {
        Log.w(TAG, "onAttachedToWindow EngineState:PREPARE")
        Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.PREPARE)
      }
      setFocusableInTouchMode(true)
      // Registered before resumeEngine runs, so that its queued resume passes the this ==
      // getInstance() check in queueEvent.
      currentView = WeakReference(this)
      Cocos2dxHelper.init(context, this)
      Cocos2dxHelper.setPreferredFramesPerSecond(60)
      CanvasRenderingContext2DImpl.init(context)
      // Installed before setRenderer, so the listener is already in place when the engine reports
      // start-up.
      cocos2dxRenderer?.engineStartListener = object: Cocos2dxLib.OnGameEngineStartListener{
        override fun onGameEngineException(detail: String?, domain: String?, name: String?) {
          statusListener?.onEngineError(detail, domain, name)
        }
        override fun onGameEngineInitialized(statusCode: Int) {
          // If the view was detached while the engine was starting, -9 is reported and the engine
          // state is left untouched.
          pendingInit = false
          if (detached) {
            Log.w(TAG, "onGameEngineInitialized cocos2dxDestroying enter: " + Cocos2dxLib.getEngineState().name)
            statusListener?.onEngineStatus(-9)
            return
          }

          // 0 moves the engine to LAUNCH. -7 and -9 keep the current state. -6 releases the shared
          // helpers, but only if this view is still current, and drops PREPARE back to IDLE. Any
          // other code resets to IDLE. Every code except the early detached case is then passed to
          // the listener.
          if (statusCode == 0) {
            Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.LAUNCH)
          } else if (statusCode == -6 || statusCode == -7 || statusCode == -9) {
            if (statusCode == -6) {
              if (getInstance() == this@Cocos2dxGLSurfaceView) {
                Cocos2dxHelper.release()
                CanvasRenderingContext2DImpl.destroy()
                currentView?.clear()
                if (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.PREPARE) {
                  Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.IDLE)
                }
              }
            }
          } else {
            Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.IDLE)
          }

          statusListener?.onEngineStatus(statusCode)
        }
      }

      cocos2dxRenderer?.let {
        setRenderer(it)
      }

      resumeEngine()

    }

    super.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    Log.w(TAG, "onDetachedFromWindow enter: " + Cocos2dxLib.getEngineState().name + " " + this)
    // Marks DESTROYING only for the current, initialized view whose engine is not IDLE. When
    // stopEngine has already set destroying, the state is DESTROYING already and is left as it is.
    if (initialized && (Cocos2dxLib.getEngineState() !== Cocos2dxLib.EngineState.DESTROYING || destroying)) {
      if (Cocos2dxLib.getEngineState() !== Cocos2dxLib.EngineState.IDLE) {
        if (getInstance() == this){
          Log.w(TAG, "onDetachedFromWindow destory cocos engine " + this)
          if (!destroying) {
            Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.DESTROYING)
            destroying = false
          }
        }
      }
    }
    detached = true;
    attached = false

    super.onDetachedFromWindow()
    // Captured before the GL task runs, so the shared helpers are released only if no other view
    // became current in the meantime.
    val currentInstance = getInstance()
    super.retainMustRunTasks()
    super.onResume()
    // The native release runs on the GL thread; the state change and thread shutdown follow on
    // Dispatchers.Default, and only after a successful release.
    super.addToGlThread(Runnable {
      val isTerminateSuccess = Cocos2dxLib.nativeReleaseSyncGLThread()
      if(isTerminateSuccess && currentInstance == getInstance()){
        Cocos2dxHelper.release()
        CanvasRenderingContext2DImpl.destroy()
        currentView?.clear()
      } else {
        Log.w(TAG, "onDetachedFromWindow hasn't cocos engine " + this)
      }

      GlobalScope.launch(Dispatchers.Default){
        if (isTerminateSuccess) {
          // An empty current slot means no other view took over, so the engine returns to IDLE. If
          // a newer view has registered, the engine stays PREPARE for it.
          if (getInstance() == null) {
            Log.w(TAG, "onDetachedFromWindow change->EngineState:IDLE " + this@Cocos2dxGLSurfaceView)
            Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.IDLE)
          } else {
            Log.w(TAG, "onDetachedFromWindow change->EngineState:PREPARE " + this@Cocos2dxGLSurfaceView)
            Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.PREPARE)
          }

          super.stopThread()
          super.releaseSurface()

          glThreadRef.clear()

          statusListener?.onEngineDestroyed()
        }
      }
    }, true)
    // Runs at once on the calling thread, without waiting for the queued GL task.
    cocos2dxRenderer?.markUninitialized()
  }

  fun pauseEngine() {
    Log.d(TAG, "pause")
    // The pause itself runs on the GL thread. WHEN_DIRTY then stops continuous frame drawing, and
    // the paused flag is set on the caller's thread.
    queueEvent(Runnable {
      cocos2dxRenderer?.pause()
    })
    renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    cocos2dxRenderer?.paused = true
  }

  // Marks a prepared or running engine for destruction on the next detach
  fun stopEngine() {
    if (initialized && (Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.PREPARE || Cocos2dxLib.getEngineState() === Cocos2dxLib.EngineState.LAUNCH)) {
      destroying = true
      Cocos2dxLib.setEngineState(Cocos2dxLib.EngineState.DESTROYING)
    }
  }

  fun resumeEngine() {
    Log.d(TAG, "resume")
    // Continuous rendering is restored before the resume is queued, and super.onResume is called
    // after both.
    renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    queueEvent(Runnable {
      cocos2dxRenderer?.resume()
    })
    cocos2dxRenderer?.paused = false
    super.onResume()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // The listed keys are consumed (true is returned) even when queueEvent drops the event; all
    // other keys go to the default handling.
    when (keyCode) {
      KeyEvent.KEYCODE_DPAD_LEFT,
      KeyEvent.KEYCODE_DPAD_RIGHT,
      KeyEvent.KEYCODE_DPAD_UP,
      KeyEvent.KEYCODE_DPAD_DOWN,
      KeyEvent.KEYCODE_ENTER,
      KeyEvent.KEYCODE_MENU,
      KeyEvent.KEYCODE_DPAD_CENTER,
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
      KeyEvent.KEYCODE_BACK -> {
          queueEvent(Runnable {
            cocos2dxRenderer?.keyDown(keyCode)
          })
          return true
        }
      else -> return super.onKeyDown(keyCode, event)
    }
  }

  override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
    when (keyCode) {
      KeyEvent.KEYCODE_DPAD_LEFT,
      KeyEvent.KEYCODE_DPAD_RIGHT,
      KeyEvent.KEYCODE_DPAD_UP,
      KeyEvent.KEYCODE_DPAD_DOWN,
      KeyEvent.KEYCODE_ENTER,
      KeyEvent.KEYCODE_MENU,
      KeyEvent.KEYCODE_DPAD_CENTER,
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
      KeyEvent.KEYCODE_BACK -> {
        queueEvent(Runnable {
          cocos2dxRenderer?.keyUp(keyCode)
        })
        return true
      }
      else -> return super.onKeyUp(keyCode, event)
    }
  }

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    Log.w(TAG, "onSurfaceTextureDestroyed " + this + " enter: " + Cocos2dxLib.getEngineState().name + " " + pendingInit)
    return super.onSurfaceTextureDestroyed(surface)
  }

  override fun onTouchEvent(pMotionEvent: MotionEvent): Boolean {
    // these data are used in ACTION_MOVE and ACTION_CANCEL
    val pointerNumber = pMotionEvent.pointerCount
    val ids = IntArray(pointerNumber)
    val xs = FloatArray(pointerNumber)
    val ys = FloatArray(pointerNumber)
    for (i in 0 until pointerNumber) {
      ids[i] = pMotionEvent.getPointerId(i)
      xs[i] = pMotionEvent.getX(i)
      ys[i] = pMotionEvent.getY(i)
    }
    when (pMotionEvent.action and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_POINTER_DOWN -> {
        // The pointer index sits in the upper action bits; for example, action 0x0105 masks to
        // ACTION_POINTER_DOWN (5) and shifts to index 1.
        val index = pMotionEvent.action shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val id = pMotionEvent.getPointerId(index)
        val x = pMotionEvent.getX(index)
        val y = pMotionEvent.getY(index);

        queueEvent(Runnable {
          cocos2dxRenderer?.touchesBegin(id, x, y)
        })
      }
      MotionEvent.ACTION_DOWN ->         // there are only one finger on the screen
      {
        val id = pMotionEvent.getPointerId(0)
        val x = xs[0]
        val y = ys[0]
        queueEvent(Runnable {
          cocos2dxRenderer?.touchesBegin(id, x, y)
        })
      }
      // A move reports every pointer at once, using the arrays filled above; cancel does the same
      // below.
      MotionEvent.ACTION_MOVE -> queueEvent(Runnable {
        cocos2dxRenderer?.touchesMove(ids, xs, ys)
      })
      MotionEvent.ACTION_POINTER_UP -> {
        val index = pMotionEvent.action shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val id = pMotionEvent.getPointerId(index)
        val x = pMotionEvent.getX(index)
        val y = pMotionEvent.getY(index)
        queueEvent(Runnable {
          cocos2dxRenderer?.touchesEnd(id, x, y)
        })
      }
      MotionEvent.ACTION_UP -> {
        val id = pMotionEvent.getPointerId(0)
        val x = xs[0]
        val y = ys[0]
        queueEvent(Runnable {
          cocos2dxRenderer?.touchesEnd(id, x, y)
        })
      }
      MotionEvent.ACTION_CANCEL -> queueEvent(Runnable {
        cocos2dxRenderer?.touchesCancel(ids, xs, ys)
      })
    }
    // Always consumes the event, so the view keeps receiving the rest of the gesture.
    return true
  }

  /**
   * Returns initialized so the caller knows whether attaching will start the engine; the renderer
   * must be set before attach for it to be installed.
   */
  fun setCocos2dxRenderer(renderer: Cocos2dxRenderer?): Boolean {
    this.cocos2dxRenderer = renderer
    return initialized
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    // Sizes go to the renderer and native code only for an initialized view outside the layout
    // editor.
    if (initialized && !isInEditMode) {
      cocos2dxRenderer?.setSurfaceSize(w, h)
      Cocos2dxLib.nativeOnSizeChanged(w, h)
    }
    super.onSizeChanged(w, h, oldw, oldh)
  }
}
