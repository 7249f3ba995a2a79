/*
 * Shows a 68 by 68 dp floating bubble for an audio call and keeps its icon and text in step with
 * the call state from ISPCall. The constructor registers the view as the ISPCall delegate, so
 * state changes arrive through onCallStateChanged and call-end events arrive through the
 * MiniDragView callbacks. While talking, updateTime refreshes the text every 500 ms on the shared
 * mHandler until the status leaves TALKING. MiniDragView handles dragging, edge snapping, taps and
 * removal after an error, and calls back into setBorderHighlight, onDragStart, showError and
 * openChatPage.
 */
package com.veldelin.app.biz.chat.mini

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.DisplayUtils
import com.evmevik.common.utils.ISPService
import com.veldelin.module.common.util.StringUtil
import activity.ActivityRegistry
import com.veldelin.module.service.call.ISPCall
import com.veldelin.module.service.call.model.CallState
import com.veldelin.module.service.call.model.CallStatus
import io.rong.imlib.R

/**
 * 语音通话小窗口
 */
class AudioMiniView : MiniDragView {

    private lateinit var borderView: View
    private lateinit var iconView: ImageView
    private lateinit var textView: TextView

    /**
     * Both sizes are literals, so they are valid when the MiniDragView constructor reads them
     * before this class's own initialisation runs.
     */
    override val viewWidth: Float
        get() = 68F
    override val viewHeight: Float
        get() = 68F

    constructor(context: Context) : super(context) {
        // The layout is inflated without a parent, so its pixel size comes only from the addView
        // call below, 68 dp each way.
        val view = LayoutInflater.from(context).inflate(R.layout.view_audio_mini, null)
        addView(
            view,
            DisplayUtils.dp2px(context, viewWidth),
            DisplayUtils.dp2px(context, viewHeight)
        )
        borderView = view.findViewById(R.id.borderView)
        iconView = view.findViewById(R.id.icon)
        textView = view.findViewById(R.id.text)
        // The view registers as delegate before it reads the state, so a later change is not
        // missed. Applying the current state once makes a call already in progress show correctly.
        ISPService.getService(ISPCall::class.java).setDelegate(this)
        onCallStateChanged(ISPService.getService(ISPCall::class.java).getState())
    }

    override fun onCallIdle() {
        // no op
    }

    private fun showCalling(state: CallState?) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.drawable.ic_call_audio_small_black)
        textView.setTextColor(Color.parseColor("#FF05C9B5"))
        textView.setText(R.string.call_state_waiting)
    }

    /**
     * This looks the same as the calling state: both show the waiting text in the same colour.
     */
    private fun showRinging(state: CallState?) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.drawable.ic_call_audio_small_black)
        textView.setTextColor(Color.parseColor("#FF05C9B5"))
        textView.setText(R.string.call_state_waiting)
    }

    private fun showTalking(state: CallState?) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.drawable.ic_call_audio_small_black)
        textView.setTextColor(Color.parseColor("#FF05C9B5"))
        updateTime()
    }

    /**
     * This runs on the main looper through mHandler. The return inside the inline let leaves
     * updateTime itself, so the loop stops once the status is not TALKING. If getState returns
     * null, the text is left alone and the next tick is still posted.
     * MiniDragView.onDetachedFromWindow clears these posts.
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
        // Any other status, or a null state, leaves the view unchanged.
        when(state?.status) {
            CallStatus.CALLING -> showCalling(state)
            CallStatus.RINGING -> showRinging(state)
            CallStatus.TALKING -> showTalking(state)
            else -> {}
        }
    }

    /**
     * MiniDragView.settleToEdge calls this with true when the bubble rests on the left edge and
     * false on the right.
     */
    override fun setBorderHighlight(isHighlight: Boolean) {
        if (isHighlight) {
            borderView.setBackgroundResource(R.drawable.shape_floating_window_audio_panel_border_left)
        } else {
            borderView.setBackgroundResource(R.drawable.shape_floating_window_audio_panel_border)
        }
    }

    /**
     * MiniDragView shows this after a refused, failed or hung-up call, for 1500 ms before the
     * bubble slides off screen.
     */
    override fun showError() {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.drawable.ic_call_audio_fail)
        textView.setTextColor(Color.parseColor("#FFFF556E"))
        textView.setText(R.string.car_hasBeenHungUp)
    }

    /**
     * This touch border stays until the next settleToEdge sets the left or right border.
     */
    override fun onDragStart() {
        borderView.setBackgroundResource(R.drawable.shape_floating_window_audio_panel_border_touch)
    }

    /**
     * If no activity is registered under this route, the tap does nothing.
     */
    override fun openChatPage() {
        ActivityRegistry.getInstance().findActivity("/chat/audio")?.apply {
            context.startActivity(Intent(context, this.java))
        }
    }
}
