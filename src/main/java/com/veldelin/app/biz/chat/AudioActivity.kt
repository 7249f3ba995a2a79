/*
 * Shows the audio call screen and keeps its buttons in step with the call. BaseCallActivity parses
 * the launch intent, calls initViews and then passes each CallState to updateCallState, which
 * shows or hides the accept, mic and speaker buttons by status. Clicks go either to the shared
 * call actions of the base class or to VideoCallController. The controller's mute and speakerphone
 * callbacks then update the mic and speaker buttons.
 */
package com.veldelin.app.biz.chat

import android.Manifest
import android.content.Intent
import android.view.View
import com.evmevik.common.utils.ServiceLocator
import bootstrap.Bootstrap
import com.veldelin.app.BoostActivity
import com.veldelin.app.R
import com.veldelin.app.biz.chat.view.AcceptBtn
import com.veldelin.app.biz.chat.view.BarBtn
import com.veldelin.app.biz.chat.view.HeaderView2
import com.veldelin.app.biz.chat.view.MicBtn
import com.veldelin.app.biz.chat.view.StopBtn
import com.veldelin.app.biz.chat.view.VoiceBtn
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import app.rtc.MuteStateListener
import app.rtc.VideoCallController
import app.call.CallState

class AudioActivity : BaseCallActivity(), View.OnClickListener, MuteStateListener {

    override val layoutResId: Int
        get() = R.layout.a2

    internal lateinit var mHeaderView: HeaderView2
    internal lateinit var mStopBtn: StopBtn
    internal lateinit var mAcceptBtn: AcceptBtn
    internal lateinit var mMicBtn: MicBtn
    internal lateinit var mVoiceBtn: VoiceBtn
    internal lateinit var mMiniBtn: BarBtn

    override fun initViews() {
        super.initViews()
        // This listener is registered before the button lookups below, so mute and speaker
        // callbacks can arrive while the buttons are still unset; both callbacks check
        // isInitialized for this reason.
        ServiceLocator.get(VideoCallController::class.java).setEventListener(this)
        mHeaderView = findViewById(R.id.gz) as HeaderView2
        mStopBtn = findViewById(R.id.cs) as StopBtn
        mAcceptBtn = findViewById(R.id.co) as AcceptBtn
        mMicBtn = findViewById(R.id.cq) as MicBtn
        mVoiceBtn = findViewById(R.id.ct) as VoiceBtn
        mMiniBtn = findViewById(R.id.cr) as BarBtn

        mStopBtn.setOnClickListener(this)
        mAcceptBtn.setOnClickListener(this)
        mMicBtn.setOnClickListener(this)
        mVoiceBtn.setOnClickListener(this)
        mMiniBtn.setOnClickListener(this)

        mAcceptBtn.setType(CallType.AUDIO)

        // Only asks for RECORD_AUDIO if it is not granted yet; the answer comes back through the
        // base class's onRequestPermissionsResult.
        requestMissingPermissions(listOf(Manifest.permission.RECORD_AUDIO))

        // finish() only schedules closing, so onCreate still goes on to observeCallState after
        // this branch. The false argument stops the ringtone instead of playing the end sound.
        if (!Bootstrap.isReady()) {
            startActivity(Intent(this, BoostActivity::class.java))
            finishCall(false)
        }
    }

    override fun updateCallState(state: CallState?) {
        super.updateCallState(state)
        // The base class has already hidden the timer for a null state; nothing else changes.
        state ?: return

        when (state.status) {
            // Incoming call: only accept, stop and minimise are usable, and the header shows the
            // aj status string.
            CallStatus.RINGING -> {
                mMicBtn.visibility = View.GONE
                mVoiceBtn.visibility = View.GONE
                mAcceptBtn.visibility = View.VISIBLE
                mMiniBtn.visibility = View.VISIBLE
                val text = getString(R.string.aj)
                mHeaderView.bindInfo(state.peer.avatar, state.peer.nickname, text)
            }
            // Outgoing call: the header is the same as in RINGING, but the accept button is
            // hidden.
            CallStatus.CALLING -> {
                mMicBtn.visibility = View.GONE
                mVoiceBtn.visibility = View.GONE
                mAcceptBtn.visibility = View.GONE
                mMiniBtn.visibility = View.VISIBLE
                val text = getString(R.string.aj)
                mHeaderView.bindInfo(state.peer.avatar, state.peer.nickname, text)
            }
            // Connected: the mic and speaker toggles appear and the header drops its status text,
            // while the base class shows the timer. Statuses not listed leave the views unchanged.
            CallStatus.TALKING -> {
                mMicBtn.visibility = View.VISIBLE
                mVoiceBtn.visibility = View.VISIBLE
                mAcceptBtn.visibility = View.GONE
                mMiniBtn.visibility = View.VISIBLE
                mHeaderView.bindInfo(state.peer.avatar, state.peer.nickname)
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        if (v === mAcceptBtn) {
            hangUp()
        } else if (v === mMicBtn) {
            val engine = ServiceLocator.get(VideoCallController::class.java)
            // Asks for the opposite of the button's current mMute; the button itself is redrawn in
            // onAudioMuteChanged, not here.
            engine.setLocalMute(!mMicBtn.mMute, false)
        } else if (v === mVoiceBtn) {
            val engine = ServiceLocator.get(VideoCallController::class.java)
            // Same pattern for the speaker: the request flips the button's enable flag, and
            // onSpeakerphoneChanged redraws the button.
            engine.setSpeakerphone(!mVoiceBtn.enable)
        } else if (v === mStopBtn) {
            hangUpCall()
        } else if (v === mMiniBtn) {
            // Closes the screen without ending the call; only the ringtone is stopped.
            finishCall(false)
        }
    }

    override fun onSpeakerphoneChanged(on: Boolean) {
        // Skips callbacks that arrive before initViews has assigned the buttons.
        if (::mMicBtn.isInitialized) {
            mVoiceBtn.setOpen(on)
        }
    }

    override fun onAudioMuteChanged(mute: Boolean) {
        if (::mMicBtn.isInitialized) {
            mMicBtn.setMute(mute)
        }
    }

    /**
     * Set when the activity object is constructed, before onCreate runs.
     */
    internal var startTimeMillis: Long = System.currentTimeMillis()
}
