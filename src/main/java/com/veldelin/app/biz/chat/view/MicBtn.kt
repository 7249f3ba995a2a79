/*
 * Mute card whose look follows the call's local mute state. Each time it is attached, it asks the
 * VideoCallController from ServiceLocator for isLocalMuted and passes the answer to setMute.
 */
package com.veldelin.app.biz.chat.view

import android.content.Context
import android.util.AttributeSet
import app.rtc.VideoCallController
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.app.R
import ui.widget.ItemCardView

class MicBtn(
    context: Context, attrs: AttributeSet?
) : ItemCardView(context, attrs) {
    var mMute = false
    override fun init() {
        super.init()
        tvTitle.setText(R.string.fv)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val callManager = ServiceLocator.instance.getRequired(VideoCallController::class.java)
        setMute(callManager.isLocalMuted())
    }

    /**
     * mMute keeps the last applied state for callers. Muted uses R.mipmap.b and p; unmuted uses
     * R.mipmap.e and o.
     */
    fun setMute(mute: Boolean) {
        mMute = mute
        if (mute) {
            ivRoundBg.setImageResource(R.mipmap.b)
            ivIcon.setImageResource(R.mipmap.p)
        } else {
            ivRoundBg.setImageResource(R.mipmap.e)
            ivIcon.setImageResource(R.mipmap.o)
        }
    }
}
