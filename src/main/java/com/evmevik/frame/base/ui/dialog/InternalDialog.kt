/*
 * Dialog whose back-press and outside-touch behaviour is chosen by touchOutSideResult: HIDE hides
 * it and then runs hideCallback, DISMISS cancels it, and DEFAULT cancels on back press only when
 * cancelable. setCancelable is overridden to mirror the flag in a private field, which the touch
 * and back-press handlers read.
 */
package com.evmevik.frame.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class InternalDialog protected constructor(): Dialog(null) {

    //---------------------------------------封装实现外部点击效果 ---------------------------------------//
    private var cancelable: Boolean = false

    var touchOutSideResult: TouchOutSideResult = TouchOutSideResult.DEFAULT
        set(value) {
            // A non-default result needs cancelable to be true because onTouchEvent acts only when
            // cancelable; setting DEFAULT leaves the flag unchanged.
            if (value != TouchOutSideResult.DEFAULT && !cancelable) {
                setCancelable(true)
            }
            field = value
        }

    var hideCallback: (() -> Unit) ? = null

    /**
     * Truncates the coordinates to Int and compares them with the decor view's size widened by the
     * window touch slop; with slop 16 and width 400, x = -20 or x = 420 is outside, but x = 410 is
     * not.
     */
    fun isTouchOutside(context: Context, event: MotionEvent): Boolean = with(event) {
        val x = this.x.toInt()
        val y = this.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        // Without a window there are no bounds to test, so the touch counts as inside.
        val activityDecorView = window?.decorView ?: return false
        (x < -slop) or (y < -slop) or
                (x > (activityDecorView.width + slop)) or
                (y > (activityDecorView.height + slop))
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }


    override fun hide() {
        super.hide()
        hideCallback?.invoke()
    }

    override fun onBackPressed() {
        when (touchOutSideResult) {
            TouchOutSideResult.DEFAULT -> {
                if (cancelable) {
                    cancel()
                }
            }
            TouchOutSideResult.HIDE -> {
                hide()
            }
            TouchOutSideResult.DISMISS -> {
                cancel()
            }
        }
    }
    override fun onTouchEvent(event: MotionEvent): Boolean = with(event) {
        if (
                (this.action == MotionEvent.ACTION_DOWN && isTouchOutside(context, this))
                || this.action == MotionEvent.ACTION_OUTSIDE) {
            if (cancelable && isShowing) {
                when (touchOutSideResult) {
                    InternalDialog.TouchOutSideResult.DEFAULT -> {
                    }
                    InternalDialog.TouchOutSideResult.HIDE -> {
                        hide()
                    }
                    InternalDialog.TouchOutSideResult.DISMISS -> {
                        cancel()
                    }
                }
                // With DEFAULT the outside touch is still consumed, but the dialog stays open.
                return@with true
            } else {
                return@with false;
            }
        }
        return false
    }

    /**
     *  触摸空白区域的操作
     */
    enum class TouchOutSideResult {
        DEFAULT,
        HIDE,
        DISMISS
    }
}
