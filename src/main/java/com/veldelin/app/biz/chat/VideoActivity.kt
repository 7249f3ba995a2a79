/*
 * Shows the video call screen, built on BaseCallActivity's lifecycle and state handling. Each
 * CallState passed to updateCallState moves the local camera preview and the peer's video between
 * a full-screen and a mini container through VideoCallController. It also shows or hides the
 * accept, camera and minimise buttons by status. Clicks go to the base class's call actions or
 * switch the camera, and the local preview is mirrored once the permission request is granted.
 */
package com.veldelin.app.biz.chat

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.evmevik.common.utils.ServiceLocator
import bootstrap.Bootstrap
import com.veldelin.app.BoostActivity
import com.veldelin.app.R
import com.veldelin.app.biz.chat.view.AcceptBtn
import com.veldelin.app.biz.chat.view.BarBtn
import com.veldelin.app.biz.chat.view.CameraBtn
import com.veldelin.app.biz.chat.view.HeaderView
import com.veldelin.app.biz.chat.view.StopBtn
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import app.rtc.VideoCallController
import app.call.CallState

class VideoActivity : BaseCallActivity(), View.OnClickListener {

    override val layoutResId: Int
        get() = R.layout.a9

    /**
     * Holds the local preview while CALLING and the peer's video while TALKING.
     */
    internal lateinit var mFullScreenView: FrameLayout
    /**
     * Holds the local preview once the call reaches TALKING.
     */
    internal lateinit var mMiniScreenView: FrameLayout
    internal lateinit var mHeaderView: HeaderView
    internal lateinit var mStopBtn: StopBtn
    internal lateinit var mCameraBtn: CameraBtn
    internal lateinit var mAcceptBtn: AcceptBtn
    internal lateinit var mMiniBtn: BarBtn

    override fun initViews() {
        super.initViews()
        mFullScreenView = findViewById(R.id.gn) as FrameLayout
        mMiniScreenView = findViewById(R.id.jd) as FrameLayout
        mHeaderView = findViewById(R.id.gz) as HeaderView
        mStopBtn = findViewById(R.id.cs) as StopBtn
        mAcceptBtn = findViewById(R.id.co) as AcceptBtn
        mCameraBtn = findViewById(R.id.cp) as CameraBtn
        mMiniBtn = findViewById(R.id.cr) as BarBtn

        mStopBtn.setOnClickListener(this)
        mAcceptBtn.setOnClickListener(this)
        mCameraBtn.setOnClickListener(this)
        mMiniBtn.setOnClickListener(this)

        mAcceptBtn.setType(CallType.VIDEO)

        // Camera and microphone are asked for in one request, and only if missing.
        requestMissingPermissions(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))

        // Same early exit as the audio screen: the boot screen opens and this one closes with the
        // ringtone stopped.
        if (!Bootstrap.isReady()) {
            startActivity(Intent(this, BoostActivity::class.java))
            finishCall(false)
        }
    }

    override fun onPermissionsGranted() {
        // Runs only after a permission dialog reports the first result as granted.
        ServiceLocator.get(VideoCallController::class.java)?.setLocalMirror(true)
    }

    override fun updateCallState(state: CallState?) {
        super.updateCallState(state)
        state ?: return

        when (state.status) {
            // Outgoing call: the local preview fills the screen and the header stays visible.
            CallStatus.CALLING -> {
                mFullScreenView.visibility = View.VISIBLE
                mMiniScreenView.visibility = View.INVISIBLE
                mCameraBtn.visibility = View.VISIBLE
                mAcceptBtn.visibility = View.INVISIBLE
                mMiniBtn.visibility = View.VISIBLE
                mHeaderView.visibility = View.VISIBLE
                ServiceLocator.get(VideoCallController::class.java).setPreviewContainer(mFullScreenView)
            }
            // Incoming call: no video is shown yet, only accept, minimise and the header.
            CallStatus.RINGING -> {
                mFullScreenView.visibility = View.INVISIBLE
                mMiniScreenView.visibility = View.INVISIBLE
                mCameraBtn.visibility = View.INVISIBLE
                mAcceptBtn.visibility = View.VISIBLE
                mMiniBtn.visibility = View.VISIBLE
                mHeaderView.visibility = View.VISIBLE
            }
            CallStatus.TALKING -> {
                // The preview moves to the mini container first; then the peer's video, keyed by
                // their uid converted with toInt(), takes the full-screen container.
                ServiceLocator.get(VideoCallController::class.java).setPreviewContainer(mMiniScreenView)
                val uid = state.peer.uid
                ServiceLocator.get(VideoCallController::class.java).setupRemoteVideo(uid.toInt(), mFullScreenView)
                mFullScreenView.visibility = View.VISIBLE
                mMiniScreenView.visibility = View.VISIBLE
                mHeaderView.visibility = View.GONE
                mCameraBtn.visibility = View.VISIBLE
                mAcceptBtn.visibility = View.INVISIBLE
                mMiniBtn.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // Runs for every non-null status, including those the when ignores; in TALKING the header
        // is bound but stays hidden.
        val text = getString(R.string.aj)
        mHeaderView.bindInfo(state.peer.avatar, state.peer.nickname, text)
    }

    override fun onClick(v: View?) {
        if (v === mAcceptBtn) {
            // Accept calls the base hangUp, which stops the ringtone and asks CallService to start
            // the call.
            hangUp()
        } else if (v === mCameraBtn) {
            ServiceLocator.get(VideoCallController::class.java).switchCamera()
        } else if (v === mStopBtn) {
            hangUpCall()
        } else if (v === mMiniBtn) {
            // Leaves the screen without ending the call.
            finishCall(false)
        }
    }
}
