/*
 * Provides a draggable floating video window that shows one remote channel, or two side by side
 * when dualPanel is set. The init block inflates the layout, sizes it from viewWidth/viewHeight,
 * binds the render views and parks the window near the bottom of the screen. Touches move it; on
 * release it animates to the nearest horizontal edge and is pulled back inside vertical margins. A
 * short tap with no drag sends a request through MediaServiceHandler. updateChannels rebuilds the
 * content when the channel setup changes.
 */
package app.floatview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.lorvetor.module.R
import app.rtc.VideoCallController
import app.task.TaskScheduler
import app.util.DisplayUtils
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import kotlin.math.abs

class DraggableFloatView @JvmOverloads constructor(
    context: Context,
    var leftChannel: Int,
    var rightChannel: Int,
    var mirrored:Boolean,
    var dualPanel: Boolean
) : FrameLayout(context) {

    /**
     * Finger offset inside the view at ACTION_DOWN, kept so the grab point stays under the finger
     * while dragging.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var dragging = false
    /**
     * downTime and upTime are wall-clock stamps compared on release to tell a tap from a press.
     */
    private var downTime = 0L
    private var upTime = 0L
    /**
     * Returned from the touch listener, so every event is consumed here.
     */
    private val consumeTouch = true
    private var screenWidth = 0f
    private var screenHeight = 0f

    /**
     * Width of one panel in dp; dual mode doubles it, e.g. 80 becomes 160 dp.
     */
    private var baseWidthDp: Float = 80f
    private var heightDp: Float = 142f
    /**
     * Extra pixels added to both the width and height of the inflated root.
     */
    val padding = 10

    val viewWidth: Int
        get() = DisplayUtils.dpToPx(context, baseWidthDp * if (dualPanel) 2 else 1)
    val viewHeight: Int
        get() = DisplayUtils.dpToPx(context, heightDp)

    private val rootView: View

    private var contentLayout: LinearLayout
    lateinit var cardView: CardView

    companion object {}

    init {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.room_mini_view, null)
        // The root is added at the computed size plus padding, before any child lookups.
        addView(rootView, viewWidth + padding, viewHeight + padding)
        contentLayout = rootView.findViewById(R.id.container_view)
        cardView = rootView.findViewById(R.id.card_view)

        cardView.radius = DisplayUtils.dpToPx(context, 8f).toFloat();
        cardView.cardElevation = DisplayUtils.dpToPx(context, 2f).toFloat();

        screenWidth = DisplayUtils.screenWidth(context).toFloat()
        screenHeight = DisplayUtils.screenHeight(context).toFloat()

        // Render views must exist before the outline clipping is applied to their container.
        bindContent()

        contentLayout.clipToOutline = true
        contentLayout.outlineProvider = RoundOutlineProvider(context)

        // Starts 54 pixels above the bottom edge; x stays at its default until a snap or refresh.
        y = screenHeight - viewHeight - 54f
        setupTouchListener()
    }

    /**
     * 刷新UI
     */
    private fun refreshLayout() {
        // Passing null snaps from the current x, so a width change keeps the window against its
        // side.
        x = computeTargetX(null)
        val lp: ViewGroup.LayoutParams = rootView.layoutParams
        lp.width = viewWidth + padding
        lp.height = viewHeight + padding
        rootView.layoutParams = lp
        bindContent()
        invalidate()
    }

    // dualPanel: 是否双通道显示
    fun updateChannels(leftChannel: Int, rightChannel: Int, mirrored: Boolean, dualPanel: Boolean) {
        // Returns early when nothing changed, so render views are not torn down and recreated
        // needlessly.
        if (leftChannel == this.leftChannel &&
            rightChannel == this.rightChannel &&
            mirrored == this.mirrored &&
            dualPanel == this.dualPanel) {
            return;
        }

        this.leftChannel = leftChannel
        this.rightChannel = rightChannel
        this.dualPanel = dualPanel
        this.mirrored = mirrored
        // Old render views are cleared because bindContent only adds, and rebinding would
        // otherwise stack duplicates.
        contentLayout.removeAllViews()

        val lp: ViewGroup.LayoutParams = layoutParams
        lp.width = viewWidth + padding
        lp.height = viewHeight + padding
        layoutParams = lp
        invalidate()

        // Posted to the main thread so the root resize, reposition and rebinding run after the
        // outer size change.
        TaskScheduler.shared.runOnMainThread {
            refreshLayout()
        }
    }

    private fun animateToEdge() {
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()

        val currentX = x
        val targetX = computeTargetX(currentX)
        // Only axes whose position actually changes get an animator; when none do, nothing starts.
        if (currentX != targetX) {
            val animatorX = createPropertyAnimator("X", targetX)
            if (animatorX != null) {
                animators.add(animatorX)
            }
        }

        val currentY = y
        val targetY = computeTargetY(currentY)
        if (currentY != targetY) {
            val animatorY = createPropertyAnimator("Y", targetY)
            if (animatorY != null) {
                animators.add(animatorY)
            }
        }

        if (animators.size > 0) {
            animatorSet.playTogether(animators)
            animatorSet.duration = 200
            animatorSet.start()
        }
    }

    /**
     * 创建属性动画
     */
    private fun createPropertyAnimator(
        propertyName: String,
        value: Float
    ): Animator? {
        return ObjectAnimator.ofFloat(this, propertyName, value)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 计算X目标位置
     * @param currentX 当前x位置，null表示使用当前位置
     */
     private fun computeTargetX(currentX: Float?): Float {
        val xPos = currentX ?: x
        return when {
            // Snap is decided by the view's centre. With screenWidth 1080 and viewWidth 240, the
            // threshold is 540 - 120 = 420, so x = 500 moves to 1080 - 240 - 10 = 830 and x = 300
            // moves to 10 dp.
            xPos >= screenWidth / 2 - viewWidth / 2 -> {
                screenWidth - viewWidth - 10
            }
            xPos < screenWidth / 2 - viewWidth / 2 -> {
                DisplayUtils.dpToPx(context, 10f).toFloat()
            }
            else -> xPos
        }
    }

    /**
     * 计算Y目标位置
     * @param currentY 当前y位置，null表示使用当前位置
     */
     private fun computeTargetY(currentY: Float?): Float {
        val yPos = currentY ?: y
        return when {
            // Bottom limit keeps 54 dp below the window, top limit keeps 50 dp above it; positions
            // in between are kept.
            yPos >= screenHeight - DisplayUtils.dpToPx(context, 54f) - viewHeight -> {
                screenHeight - DisplayUtils.dpToPx(context, 54f) - viewHeight
            }
            yPos <= DisplayUtils.dpToPx(context, 50f) -> {
                DisplayUtils.dpToPx(context, 50f).toFloat()
            }
            else -> yPos
        }
    }

    private fun setupTouchListener() {
        setOnTouchListener { _, event ->
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                    dragging = false
                    downTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.x
                    val nowY = event.y
                    val dx = abs(touchDownX - nowX)
                    val dy = abs(touchDownY - nowY)
                    // Motion of more than 3 pixels on either axis counts as a drag. Smaller jitter
                    // neither moves the view nor cancels a tap.
                    if (dx > 3f || dy > 3f) {
                        dragging = true
                        // Raw screen coordinates minus the in-view offset give the view's new
                        // top-left corner.
                        val newX = rawX - touchDownX
                        val newY = rawY - touchDownY
                        x = newX
                        y = newY
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Runs on both UP and CANCEL, so an interrupted drag still lands at an edge.
                    animateToEdge()
                    touchDownX = 0f
                    touchDownY = 0f
                    upTime = System.currentTimeMillis()
                    // 按下到抬起时间很短时视为点击
                    if (event.action == MotionEvent.ACTION_UP && !dragging && upTime - downTime < 150) {
                        MediaServiceHandler.sendRequest(34, emptyMap())
                    }
                }
            }
            return@setOnTouchListener consumeTouch
        }
    }

    /**
     * Rounds the content's corners with the same 8 dp radius as the card, using the visible size
     * placed at the origin.
     */
    class RoundOutlineProvider(private val context: Context) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val localRect = Rect()
            view?.getGlobalVisibleRect(localRect)
            val rect =
                Rect(0, 0, localRect.right - localRect.left, localRect.bottom - localRect.top)
            val radius = DisplayUtils.dpToPx(context, 8f).toFloat()
            outline?.setRoundRect(rect, radius)
        }
    }

    private fun bindContent() {
        // Dual mode creates a render view for each channel, each with weight 1 and the panel
        // height. Single mode fills the container with the left channel only.
        if (dualPanel) {
            val leftView: View = ServiceLocator.get(VideoCallController::class.java).createRenderView(context, false)
            ServiceLocator.get(VideoCallController::class.java).setupRemoteVideoView(leftChannel, leftView)
            leftView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight, 1f)
            contentLayout.addView(leftView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight, 1f))
            val rightView: View = ServiceLocator.get(VideoCallController::class.java).createRenderView(context, false)
            ServiceLocator.get(VideoCallController::class.java).setupRemoteVideoView(rightChannel, rightView)
            rightView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight, 1f)
            contentLayout.addView(rightView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight, 1f))
        } else {
            val videoView: View = ServiceLocator.get(VideoCallController::class.java).createRenderView(context, false)
            ServiceLocator.get(VideoCallController::class.java).setupRemoteVideoView(leftChannel, videoView)
            contentLayout.addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

}
