/*
 * A FrameLayout that serves as its own LifecycleOwner and guards touch dispatch. Its registry
 * moves to CREATED when the view is attached and to DESTROYED when it is detached. Nothing here
 * moves it to STARTED or RESUMED.
 */
package com.veldelin.app.fast_game

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class GameView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {


    @CallSuper
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            // A null event is passed on. An event whose action index is not below its pointer
            // count is dropped as unhandled, and any exception thrown while dispatching is
            // swallowed and also reported as unhandled.
            if (ev == null || ev.actionIndex < ev.pointerCount) {
                super.dispatchTouchEvent(ev)
            } else {
                false
            }
        } catch (ignored: Exception) {
            false
        }
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData treats observers bound to this owner as active only from STARTED, so at CREATED
        // they are not sent values.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
