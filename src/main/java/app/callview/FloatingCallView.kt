/*
 * Base class for the draggable call bubbles that float over the screen and receive call state from
 * CallService. The bubble starts at the right edge and follows the finger while dragged. On attach
 * and after each release it snaps to the nearer side, kept inside top and bottom margins. A short
 * press without a drag opens the call page. On reset, accept or reject it requests the end sound,
 * shows the hang-up state, and 1.5 s later slides off screen, removes itself and clears the
 * CallService listener. Subclasses supply the size, backgrounds, state rendering and the page to
 * open.
 */
package app.callview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.CallStateListener
import com.o2.main.proto.local.PbLocalCallSoundAction
import kotlin.math.abs
import app.util.DisplayUtils

abstract class FloatingCallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CallStateListener {

    /**
     * Screen width and height in pixels, set in init and used as the right and bottom bounds for
     * snapping and dismissal.
     */
    private var homeX = 0.toFloat()
    private var homeY = 0f
    /**
     * Touch point inside the view at ACTION_DOWN. Subtracting it from the raw screen position
     * while dragging keeps the finger at the same spot on the bubble.
     */
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var downTime = 0L
    private var upTime = 0L
    /**
     * Main-thread handler shared with subclasses through mHandler. Clearing it on detach cancels
     * pending duration ticks and the delayed dismissal.
     */
    private val handler = Handler(Looper.getMainLooper())
    val mHandler: Handler
        get() = handler

    abstract val viewWidth: Float
    abstract val viewHeight: Float

    private val draggable = true

    abstract fun setHighlighted(highlighted: Boolean)

    override fun reset() {
        playEndAndHide()
    }

    override fun onAccepted() {
        playEndAndHide()
    }

    override fun onRejected() {
        playEndAndHide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        snapToEdge()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    fun removeFromParent() {
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    /**
     * The side is picked by comparing x with half the screen width. For example, on a 1080 px wide
     * screen at density 3 with a 68 dp view, x 600 snaps to 1080 - 204 = 876 and x 400 snaps to 0.
     */
    fun snapToEdge() {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        if (x >= homeX / 2) {
            val endX = homeX - DisplayUtils.dpToPx(context, viewWidth)
            addIfValid(animators, createFloatAnimator("X", endX))
            setHighlighted(false)
        } else if (x < homeX / 2) {
            addIfValid(animators, createFloatAnimator("X", 0f))
            setHighlighted(true)
        }
        // Keep the view clear of the bottom and top margins
        if (y >= homeY - DisplayUtils.dpToPx(context, 54f) - height) {
            // For example, with a 2340 px screen, 54 dp as 162 px and a 204 px tall view, any y of
            // 1974 or more is pulled back to 1974. Any y of 150 px (50 dp) or less is pushed down
            // to 150, and values in between stay put.
            val endY = homeY - DisplayUtils.dpToPx(context, 54f) - height
            addIfValid(animators, createFloatAnimator("Y", endY))
        } else if (y <= DisplayUtils.dpToPx(context, 50f)) {
            val endY = DisplayUtils.dpToPx(context, 50f).toFloat()
            addIfValid(animators, createFloatAnimator("Y", endY))
        }
        if (animators.size > 0) {
            animatorSet.playTogether(animators)
            animatorSet.setDuration(200)
            animatorSet.start()
        }
    }

    init {
        homeX = DisplayUtils.screenWidth(context).toFloat()
        homeY = DisplayUtils.screenHeight(context).toFloat()
        val initialX = homeX - DisplayUtils.dpToPx(context, viewWidth)
        setX(initialX)
        val initialY = DisplayUtils.dpToPx(context, 147f).toFloat()
        setY(initialY)
        initTouchListener()
    }

    fun initTouchListener() {
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        dragging = false
                        downTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                        val moveY = event.y
                        // A move of 3 px or less from the down point counts as jitter, so small
                        // wobbles during a tap neither start a drag nor move the bubble.
                        if (abs(downX - moveX) > 3 || abs(downY - moveY) > 3) {
                            dragging = true
                            setNormalBackground()
                            setX(rawX - downX)
                            setY(rawY - downY)
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        snapToEdge()
                        downX = 0f
                        downY = 0f
                        upTime = System.currentTimeMillis()
                        // A short press counts as a tap
                        if (event.action == MotionEvent.ACTION_UP && !dragging && upTime - downTime < 150) {
                            // The page opens only on ACTION_UP, with no drag and under 150 ms
                            // between down and up. A cancelled gesture still snaps but never opens
                            // anything.
                            openChatPage()
                        }
                    }
                }
                // Always true, so the listener consumes every touch event on the bubble.
                return draggable
            }
        })
    }

    fun createFloatAnimator(propertyName: String?, endX: Float): Animator? {
        return ObjectAnimator.ofFloat(this, propertyName, *floatArrayOf(endX))
    }

    private fun addIfValid(animators: MutableList<Animator>, animator: Animator?) {
        if (animator != null) {
            animators.add(animator)
        }
    }

    abstract fun setNormalBackground()
    abstract fun openChatPage()

    fun playEndAndHide() {
        ServiceLocator.getService(CallService::class.java).setSoundAction(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_END)
        showHangupState()
        handler.postDelayed({ dismissToEdge() }, 1500)
    }

    abstract fun showHangupState()

    /**
     * Slides fully off the nearer side, to x equal to the screen width or to minus the view width,
     * over 200 ms. The view is removed when the animation ends or is cancelled. The listener is
     * cleared right away, before the slide finishes.
     */
    private fun dismissToEdge() {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        if (x >= homeX / 2) {
            addIfValid(animators, createFloatAnimator("X", homeX));
        } else if (x < homeX / 2) {
            addIfValid(animators, createFloatAnimator("X", (-DisplayUtils.dpToPx(context, viewWidth)).toFloat()))
        }
        if (animators.size > 0) {
            animatorSet.playTogether(animators)
            animatorSet.setDuration(200)
            animatorSet.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationCancel(animation: Animator) {
                    removeFromParent()
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeFromParent()
                }
            })
            animatorSet.start()
        }
        ServiceLocator.getService(CallService::class.java).setListener(null)
    }

    companion object
}
