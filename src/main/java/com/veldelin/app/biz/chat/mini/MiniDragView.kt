/*
 * Base for the floating call bubbles: it positions the view on screen, lets the user drag it, and
 * snaps it back inside the edges on release. When the call ends it slides the view off screen and
 * removes it. Subclasses supply the size and the look through the abstract members, and they
 * register themselves as ISPCall delegate so the refused, failed and hung-up callbacks reach
 * endCallAndDismiss. All delayed work runs on mHandler, which is cleared on detach, and position
 * is kept in the view's x and y in pixels, compared against the screen size read in the
 * constructor.
 */
package com.veldelin.app.biz.chat.mini

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.DisplayUtils
import com.evmevik.common.utils.ISPService
import com.veldelin.module.service.call.ISPCall
import com.veldelin.module.service.call.ISPCallDelegate
import com.o2.main.proto.local.PbLocalCallSoundAction
import kotlin.math.abs

/**
 *  小窗口拖拽
 */
abstract class MiniDragView : FrameLayout, ISPCallDelegate {

    companion object

    /**
     * Every touch event returns this, so the view consumes the whole gesture itself instead of
     * relying on click listeners.
     */
    private val consumeTouch = true

    /**
     * Subclasses share this handler for their repeating updates; everything posted on it is
     * removed in onDetachedFromWindow.
     */
    val mHandler = Handler(Looper.getMainLooper())

    // 屏幕宽、高
    private var screenWidth = 0F
    /**
     * Both screen sizes are read once at construction, in pixels, and not refreshed afterwards.
     */
    private var screenHeight = 0F

    /**
     * Sizes are in dp and are read during this constructor, so overrides must not depend on
     * subclass fields.
     */
    abstract val viewWidth: Float
    abstract val viewHeight: Float
    abstract fun onDragStart()
    abstract fun setBorderHighlight(isHighlight: Boolean) // 左右两边边界高亮状态
    abstract fun showError()
    abstract fun openChatPage()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        screenWidth = DisplayUtils.screenWidth(context).toFloat()
        screenHeight = DisplayUtils.screenHeight(context).toFloat()
        // The bubble starts flush with the right edge and 147 dp from the top. For a 68 dp view at
        // density 3 on a 1080 px screen, x is 1080 - 204 = 876.
        x = screenWidth - DisplayUtils.dp2px(context, viewWidth).toFloat()
        y = DisplayUtils.dp2px(context, 147f).toFloat()
        initDragListener()
    }

    /**
     * Plays the end sound and shows the subclass's error look, then after 1500 ms slides the
     * bubble off its side and removes it.
     */
    private fun endCallAndDismiss() {
        ISPService.getService(ISPCall::class.java).playCallSound(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_END)
        showError()
        mHandler.postDelayed({ snapToSide() }, 1500)
    }

    override fun onCallRefused() {
        endCallAndDismiss()
    }

    override fun onCallFailed() {
        endCallAndDismiss()
    }

    override fun onCallHangedUp() {
        endCallAndDismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Snapping on attach adjusts the starting position the same way a finished drag is
        // adjusted.
        settleToEdge()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the time loops and any pending dismiss, which would otherwise run after the view
        // is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Moves the view fully off screen on the nearer side. On a 1080 px screen, x of 600 animates
     * to 1080, and x of 300 animates to minus the view width. Removal runs on both end and cancel,
     * so the view is removed even when the animation is interrupted.
     */
    private fun snapToSide() {
        val set = AnimatorSet()
        val list = arrayListOf<Animator>()
        if (x >= screenWidth / 2) {
            val snapRightAnim = createFloatAnimator("X", screenWidth)
            if (snapRightAnim != null) {
                list.add(snapRightAnim)
            }
        } else if (x < screenWidth / 2) {
            val snapLeftAnim = createFloatAnimator("X", -DisplayUtils.dp2px(context, viewWidth).toFloat())
            if (snapLeftAnim != null) {
                list.add(snapLeftAnim)
            }
        }
        if (list.size > 0) {
            set.playTogether(list)
            set.duration = 200
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    removeSelf()
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeSelf()
                }
            })
            set.start()
        }
    }

    private fun removeSelf() {
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this@MiniDragView)
        }
    }

    /**
     * Keeps the bubble inside the screen after a drag. x goes to 0 or to screenWidth minus the
     * width, depending on which half holds the left edge, and only the left side gets the
     * highlighted border. y is held between 50 dp from the top and 54 dp plus the view height from
     * the bottom. With density 3 and screenHeight 2000, a 204 px tall view at y 1700 moves up to
     * 2000 - 162 - 204 = 1634, and one at y 150 or less moves to 150.
     */
    private fun settleToEdge() {
        val set = AnimatorSet()
        val list = arrayListOf<Animator>()
        if (x >= screenWidth / 2) {
            val snapRightAnim =
                createFloatAnimator("X", screenWidth - DisplayUtils.dp2px(context, viewWidth).toFloat())
            if (snapRightAnim != null) {
                list.add(snapRightAnim)
            }
            setBorderHighlight(false)
        } else if (x < screenWidth / 2) {
            val snapLeftAnim = createFloatAnimator("X", 0F)
            if (snapLeftAnim != null) {
                list.add(snapLeftAnim)
            }
            setBorderHighlight(true)
        }
        if (y >= screenHeight - DisplayUtils.dp2px(context, 54F) - height) {
            val snapBottomAnim =
                createFloatAnimator("Y", screenHeight - DisplayUtils.dp2px(context, 54F) - height.toFloat())
            if (snapBottomAnim != null) {
                list.add(snapBottomAnim)
            }
        } else if (y <= DisplayUtils.dp2px(context, 50F)) {
            val snapTopAnim = createFloatAnimator("Y", DisplayUtils.dp2px(context, 50F).toFloat())
            if (snapTopAnim != null) {
                list.add(snapTopAnim)
            }
        }
        if (list.size > 0) {
            set.playTogether(list)
            set.duration = 200
            set.start()
        }
    }

    /**
     * The touch position inside the view at ACTION_DOWN is the origin for the drag threshold and
     * the grab offset while moving.
     */
    private var downX = 0F
    private var downY = 0F
    private var dragging = false
    /**
     * The difference between these two timestamps decides whether a release counts as a tap.
     */
    private var downTime = 0L
    private var upTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    private fun initDragListener() {
        setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // event.x and event.y are relative to the view, unlike rawX and rawY.
                        downX = event.x
                        downY = event.y
                        dragging = false
                        downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // This also runs on cancel, so a gesture taken over by a parent still
                        // leaves the bubble inside the edges.
                        settleToEdge()
                        downX = 0f
                        downY = 0f
                        upTime = System.currentTimeMillis()
                        // A touch released within 150ms without a drag counts as a tap and opens
                        // the call page.
                        if (event.action == MotionEvent.ACTION_UP && !dragging && upTime - downTime < 150) {
                            openChatPage()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                        val moveY = event.y
                        // A move of at most 3 px on both axes is ignored, so slight finger jitter
                        // can still count as a tap.
                        if (abs(downX - moveX) > 3 || abs(downY - moveY) > 3) {
                            dragging = true
                            onDragStart()
                            // Subtracting the grab offset keeps the same point of the view under
                            // the finger. Pressed at 20,30 inside the view and moved to raw
                            // 500,800, the view goes to 480,770.
                            val dx: Float = rawX - downX
                            val dy: Float = rawY - downY
                            x = dx
                            y = dy
                        }
                    }
                }
                return consumeTouch
            }
        })
    }

    /**
     * The name, X or Y here, is the property ObjectAnimator animates through the view's matching
     * setter.
     */
    private fun createFloatAnimator(name: String, value: Float): Animator {
        return ObjectAnimator.ofFloat(this, name, value)
    }
}
