package com.veldelin.app.biz.chat.view

import android.content.Context
import android.util.AttributeSet
import app.rtc.VideoCallController
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.app.R
import ui.widget.ItemCardView

class VoiceBtn(
    context: Context, attrs: AttributeSet?
) : ItemCardView(context, attrs) {
    var enable = false
    override fun init() {
        super.init()
        tvTitle.setText(R.string.hw)

    }

    /**
     * Synced from isSpeakerphoneOn() on every attach, so the button reflects the current
     * speakerphone state rather than the last value of enable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val callManager = ServiceLocator.instance.getRequired(VideoCallController::class.java)
        setOpen(callManager.isSpeakerphoneOn())
    }

    /**
     * Only records and draws the state; the call controller is not touched here.
     */
    fun setOpen(open: Boolean) {
        enable = open
        if (open) {
            ivRoundBg.setImageResource(R.mipmap.e)
            ivIcon.setImageResource(R.mipmap.q)
        } else {
            ivRoundBg.setImageResource(R.mipmap.b)
            ivIcon.setImageResource(R.mipmap.r)
        }
    }
}
