/*
 * A draggable floating window shows one or two remote video feeds and slides back inside the
 * screen bounds when released. Construction inflates the layout, sizes it from dp values (with the
 * width doubled when dual), rounds the card and places it near the bottom. setupVideoViews asks
 * the ISPAgora service for views bound to the uids, and updateConfig rebuilds them when any
 * setting changes. The touch listener moves the view with the finger, then snaps it on up or
 * cancel and sends request 34 for presses shorter than 150 ms.
 */
package com.veldelin.module.service.agora.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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
import app.util.DisplayUtils
import com.lorvetor.module.R
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.veldelin.module.service.agora.ISPAgora
import com.veldelin.module.service.channel_msg.handler.MediaServiceHandler
import com.veldelin.module.service.media.MediaEngine

/**
 * secondUid is rendered only when dual is true, and local is only compared and stored in
 * updateConfig.
 */
class RoomMiniView(context: Context, var firstUid:Int, var secondUid:Int, var local:Boolean, var dual:Boolean) :
    FrameLayout(context) {
    /**
     * These hold the touch point relative to this view at ACTION_DOWN and are subtracted from raw
     * screen coordinates while moving, so the grabbed point stays under the finger; up and cancel
     * reset them to 0.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    var moved = false
    private var lastDownTime = 0L
    private var lastUpTime = 0L

    /**
     * Returned from onTouch, so the listener claims every event it receives.
     */
    private val consumesTouch = true
    /**
     * These are dp sizes converted on each call to getViewWidth and getViewHeight, where the width
     * is doubled for dual (80 dp becomes 160 dp).
     */
    var viewWidthDp = 80f
    var viewHeightDp = 142f
    val screenWidth: Float
    private val screenHeight: Float

    /**
     * This is added in raw pixels to both pixel dimensions of the outer frame and of the inflated
     * container.
     */
    private var margin=10

    /**
     * Property initializers run in declaration order, so viewWidthDp, viewHeightDp and margin are
     * already set when this sizes the inflated layout.
     */
    private val container = LayoutInflater.from(context).inflate(R.layout.room_mini_view, null).also {
        addView(it,getViewWidth()+margin,getViewHeight()+margin)
    }
    private val containerView=container.findViewById<LinearLayout>(R.id.container_view)
    private val cardView=container.findViewById<CardView>(R.id.card_view)

    fun getViewHeight():Int{
       return  DisplayUtils.dp2px(context,viewHeightDp)
    }

    fun getViewWidth():Int{
       return  DisplayUtils.dp2px(context,viewWidthDp*if(dual) 2 else 1)
    }

    /**
     * Nothing happens unless at least one of the four values differs. Otherwise the old video
     * views are dropped, the outer size is updated at once, and the posted block re-snaps x for
     * the new width, resizes the container and adds fresh views.
     */
    fun updateConfig(firstUid:Int, secondUid:Int, local:Boolean, dual:Boolean){
        if(firstUid!=this.firstUid||secondUid!=this.secondUid||local!=this.local||dual!=this.dual) {
            this.firstUid = firstUid
            this.secondUid = secondUid
            this.dual = dual
            this.local= local
            containerView.removeAllViews()
            // This relies on layoutParams being non-null, which holds once the view has been added
            // to a parent.
            layoutParams = layoutParams.apply {
                width=getViewWidth()+margin
                height=getViewHeight()+margin
            }
            invalidate()

            // Example: with screenWidth 1080 and a new width of 320 px, the threshold is 1080/2 -
            // 160 = 380, so x = 500 becomes 1080 - 320 - 10 = 750.
            ExecutorUtils.runOnMain {
                x = snapX(null)
                container.layoutParams= container.layoutParams.apply {
                    width=getViewWidth()+margin
                    height=getViewHeight()+margin
                }
                setupVideoViews()
                invalidate()
            }
        }
    }

    init {

        cardView.run {
            radius= DisplayUtils.dp2px(context,8f).toFloat()
            cardElevation= DisplayUtils.dp2px(context,2f).toFloat()
        }

        // Both sizes are read once here, and all later snapping uses these cached values.
        screenWidth = DisplayUtils.screenWidth(context).toFloat()
        screenHeight = DisplayUtils.screenHeight(context).toFloat()
        setupVideoViews()
        containerView.clipToOutline=true
        // The outline takes its size from the view's global visible rect, so the 8 dp rounded clip
        // covers only the part of containerView that is on screen.
        containerView.outlineProvider=object :ViewOutlineProvider(){
            override fun getOutline(view: View?, outline: Outline?) {
                val rect = Rect()
                view?.getGlobalVisibleRect(rect)
                val selfRect = Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top)
                outline?.setRoundRect(selfRect, DisplayUtils.dp2px(context,8f).toFloat())
            }

        }
        // This offset is 54 raw pixels while snapY uses 54 dp, so the first release can move the
        // view vertically.
        this.y = screenHeight - getViewHeight() - 54f
        setupTouchListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * HideAnimatorListener calls this. removeViewInLayout detaches the engine's remote view
     * without requesting a new layout pass.
     */
    fun removeFromParent() {
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this);
        }
        ISPService.getService(MediaEngine::class.java).remoteView?.apply {
            clipToOutline=false
            if(parent!= null&&parent is  ViewGroup){
                (parent as ViewGroup).removeViewInLayout(this)
            }
        }
    }


    /**
     * Animators are added only for axes whose snapped value differs from the current one, so no
     * animation starts when the view already sits in bounds.
     */
    fun animateToEdge() {
        val animatorSet = AnimatorSet()
        val animatableList = ArrayList<Animator>()
        val currentX = x
        val ex = snapX(currentX)
        if (currentX != ex) {
            // ObjectAnimator resolves "X" and "Y" to View.setX and View.setY.
            val animator = createFloatAnimator("X", ex)
            if (animator != null) {
                animatableList.add(animator)
            }
        }
        val currentY = y
        val ey = snapY(currentY)
        if (currentY != ey) {
            val animator = createFloatAnimator("Y", ey)
            if (animator != null) {
                animatableList.add(animator)
            }
        }
        if (animatableList.size > 0) {

            animatorSet.playTogether(animatableList)
            animatorSet.duration = 200
            animatorSet.start()
        }
    }

    private fun createFloatAnimator(propertyName: String, value: Float): Animator {
        return ObjectAnimator.ofFloat(this, propertyName, value)
    }

    /**
     * roomView must be assigned before the animation finishes, or lateinit access throws. A cancel
     * also triggers onAnimationEnd, so removeFromParent can run twice, and the parent checks then
     * skip the removal.
     */
    class HideAnimatorListener : AnimatorListenerAdapter() {

        lateinit var roomView: RoomMiniView

        override fun onAnimationCancel(animation: Animator) {
            roomView.removeFromParent()
        }

        override fun onAnimationEnd(animation: Animator) {
            roomView.removeFromParent()
        }
    }

    /**
     * The test compares the left edge against screen centre minus half the width. The two
     * conditions cover every non-NaN value, so the result is the right edge (10 raw pixels from
     * it) or 10 dp from the left.
     */
    private fun snapX(positionX: Float?): Float {
        val currentX = positionX ?: this@RoomMiniView.x
        return when {
            currentX >= screenWidth / 2 - getViewWidth() / 2 -> {
                screenWidth - getViewWidth() - 10
            }
            (positionX ?: this.x) < screenWidth / 2 - getViewWidth() / 2 -> {
                DisplayUtils.dp2px(context,10f).toFloat()
            }
            else -> {
                (positionX ?: this.x)
            }
        }
    }

    /**
     * This clamps y between 50 dp from the top and 54 dp above the bottom. Example: screenHeight
     * 2000, height 284 and 54 dp = 108 give a limit of 1608, so y = 1700 becomes 1608, while y =
     * 80 with 50 dp = 100 becomes 100.
     */
    private fun snapY(positionY: Float?): Float {
        val currentY = positionY ?: this@RoomMiniView.y
        return when {
            currentY >= screenHeight - DisplayUtils.dp2px(context,54f) - getViewHeight() -> {
                screenHeight - DisplayUtils.dp2px(context,54f) - getViewHeight()
            }
            (positionY ?: this.y) <= DisplayUtils.dp2px(context,50f) -> {
                DisplayUtils.dp2px(context,50f).toFloat()
            }
            else -> {
                (positionY ?: this.y)
            }
        }
    }

    private fun setupTouchListener() {
        this.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val rawX = event.rawX.toInt()
                val rawY = event.rawY.toInt()
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        val eventX = event.x
                        val eventY = event.y
                        // The 3-pixel slop is measured in view-local coordinates, so small jitters
                        // on a press do not move the view.
                        if (Math.abs(touchDownX - eventX) > 3 || Math.abs(touchDownY - eventY) > 3) {
                            moved = true
                            val positionX = rawX - touchDownX
                            val positionY = rawY - touchDownY
                            x = positionX
                            y = positionY
                        }
                    }

                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = event.x
                        touchDownY = event.y
                        moved = false
                        lastDownTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_UP -> {
                        animateToEdge()
                        touchDownX =0f
                        touchDownY =0f
                        lastUpTime = System.currentTimeMillis()
                        // a short press counts as a tap
                        if (lastUpTime - lastDownTime < 150) {
                            MediaServiceHandler.sendRequest(34, emptyMap())
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        animateToEdge()
                        touchDownX =0f
                        touchDownY =0f
                        lastUpTime = System.currentTimeMillis()
                        // Cancel is handled like up, so a short cancelled press also sends the
                        // request. Duration alone decides, and moved is not consulted.
                        if (lastUpTime - lastDownTime < 150) {
                            MediaServiceHandler.sendRequest(34, emptyMap())
                        }
                    }
                }
                return consumesTouch;

            }

        })
    }


    /**
     * In dual mode the two views get equal weight 1 in containerView. The params passed to addView
     * replace those set just before.
     */
    private fun setupVideoViews() {
        if(dual){
            ISPService.getService(ISPAgora::class.java).createVideoView(context,false).also {
                ISPService.getService(ISPAgora::class.java).setupRemoteVideoView(firstUid, it)
                it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewHeight()).apply {
                    weight=1.0f
                }
                containerView.addView(it,LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewHeight()).apply {
                    weight=1.0f
                })
            }
            ISPService.getService(ISPAgora::class.java).createVideoView(context,false).also {
                ISPService.getService(ISPAgora::class.java).setupRemoteVideoView(secondUid, it)
                it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewHeight()).apply {
                    weight=1.0f
                }
                containerView.addView(it,LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getViewHeight()).apply {
                    weight=1.0f
                })
            }
        }else{
            ISPService.getService(ISPAgora::class.java).createVideoView(context,false).also {
                ISPService.getService(ISPAgora::class.java).setupRemoteVideoView(firstUid, it)
                containerView.addView(it,FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

}
