/*
 * Shows a 76 by 114 dp floating video call bubble that renders video from ISPAgora into videoView
 * and overlays the call state text. Like the audio bubble, it registers itself as the ISPCall
 * delegate, applies the current state at once, and refreshes the text every 500 ms while TALKING.
 * Before talking, it shows local video; once talking, the remote frame for otherInfo.uid takes the
 * same container. The mask appears only with the error look, and MiniDragView handles dragging,
 * snapping and removal after the call ends.
 */
package com.veldelin.app.biz.chat.mini

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.DisplayUtils
import com.evmevik.common.utils.ISPService
import com.veldelin.module.common.util.StringUtil
import activity.ActivityRegistry
import com.veldelin.module.service.agora.ISPAgora
import com.veldelin.module.service.call.ISPCall
import com.veldelin.module.service.call.model.CallState
import com.veldelin.module.service.call.model.CallStatus
import io.rong.imlib.R

/**
 * 视频通话小窗口
 */
class VideoMiniView : MiniDragView {

    private lateinit var borderView: View
    private lateinit var iconView: ImageView
    private lateinit var textView: TextView
    /**
     * Container handed to ISPAgora for either local or remote video.
     */
    private lateinit var videoView: FrameLayout
    /**
     * The mask stays hidden while the call is active and is shown by showError over the video.
     */
    private lateinit var maskView: View

    /**
     * Both sizes are literals, so they are valid when the MiniDragView constructor reads them.
     */
    override val viewWidth: Float
        get() = 76F
    override val viewHeight: Float
        get() = 114F

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_video_mini, null)
        addView(
            view,
            DisplayUtils.dp2px(context, viewWidth),
            DisplayUtils.dp2px(context, viewHeight)
        )
        videoView = view.findViewById(R.id.videoView)
        borderView = view.findViewById(R.id.borderView)
        maskView = view.findViewById(R.id.maskView)
        iconView = view.findViewById(R.id.icon)
        textView = view.findViewById(R.id.text)
        // The delegate is set before the state is read, so the first state applied matches the
        // call at creation time.
        ISPService.getService(ISPCall::class.java).setDelegate(this)
        onCallStateChanged(ISPService.getService(ISPCall::class.java).getState())
    }

    override fun onCallIdle() {
        // no op
    }

    private fun showCalling(state: CallState?) {
        // Local video is set up only when the other party's uid is known.
        if (state?.otherInfo?.uid != null) {
            ISPService.getService(ISPAgora::class.java).setupLocalVideo(videoView)
        }
        maskView.visibility = View.GONE
        // INVISIBLE hides the icon but keeps its layout space.
        iconView.visibility = View.INVISIBLE
        textView.setText(R.string.call_state_waiting)
        textView.setTextColor(Color.WHITE)
    }

    private fun showRinging(state: CallState?) {
        // Unlike showCalling, this sets up local video without checking otherInfo.
        ISPService.getService(ISPAgora::class.java).setupLocalVideo(videoView)
        maskView.visibility = View.GONE
        iconView.visibility = View.INVISIBLE
        textView.setText(R.string.call_state_waiting)
        textView.setTextColor(Color.WHITE)
    }

    private fun showTalking(state: CallState?) {
        // With no uid available, the remote frame setup is skipped.
        state?.otherInfo?.uid?.let {
            ISPService.getService(ISPAgora::class.java).setupRemoteFrame(it.toInt(),videoView)
        }
        maskView.visibility = View.GONE
        iconView.visibility = View.INVISIBLE
        textView.setTextColor(Color.WHITE)
        updateTime()
    }

    /**
     * Same loop as the audio bubble: it stops once the status is not TALKING, keeps ticking while
     * the state is null, and MiniDragView clears it on detach.
     */
    private fun updateTime() {
        ISPService.getService(ISPCall::class.java).getState()?.let {
            if (it.status != CallStatus.TALKING) return
            textView.text = StringUtil.formatElapsed(it.uid)
        }
        mHandler.postDelayed({
            updateTime()
        }, 500)
    }

    override fun onCallStateChanged(state: CallState?) {
        // Other statuses, or a null state, leave the view as it is.
        when(state?.status){
            CallStatus.CALLING -> showCalling(state)
            CallStatus.RINGING -> showRinging(state)
            CallStatus.TALKING -> showTalking(state)
            else -> {}
        }
    }

    /**
     * settleToEdge passes true when the bubble rests on the left edge.
     */
    override fun setBorderHighlight(isHighlight: Boolean) {
        if (isHighlight) {
            borderView.setBackgroundResource(R.drawable.shape_floating_window_video_panel_border_left)
        } else {
            borderView.setBackgroundResource(R.drawable.shape_floating_window_video_panel_border)
        }
    }

    /**
     * For the 1500 ms before the bubble slides away, the mask covers the video behind the failure
     * icon and text.
     */
    override fun showError() {
        maskView.visibility = View.VISIBLE
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.drawable.ic_call_audio_fail)
        textView.setText(R.string.car_hasBeenHungUp)
        textView.setTextColor(Color.parseColor("#FFFF556E"))
    }

    /**
     * The next settleToEdge replaces this border with the left or right one.
     */
    override fun onDragStart() {
        borderView.setBackgroundResource(R.drawable.shape_floating_window_video_panel_border_touch)
    }

    /**
     * Does nothing when no activity is registered under this route.
     */
    override fun openChatPage() {
        ActivityRegistry.getInstance().findActivity("/chat/video")?.apply {
            context.startActivity(Intent(context, this.java))
        }
    }
}
