/*
 * Draws the video-call version of the floating bubble, a 76 by 114 dp panel with a video container
 * under an overlay of controls, icon and label. Construction follows the audio bubble: inflate,
 * register as the CallService listener, then draw the current state. In the active states it hides
 * the controls and hands videoContainer to VideoCallController. While calling or ringing the
 * container is a preview target, and while talking it is the remote video target. The hang-up
 * state shows the controls again.
 */
package app.callview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import activity.ActivityRegistry
import app.call.CallState
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.app.R
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.model.CallStatus
import app.device.ElapsedTime
import app.rtc.VideoCallController
import app.util.DisplayUtils

class VideoCallView(context: Context) : FloatingCallView(context) {

    private val videoContainer: FrameLayout
    private val backgroundView: View
    private val controlsView: View
    private val iconView: ImageView
    private val textView: TextView
    /**
     * These are constant getters because the base constructor reads them before this class's
     * fields are set.
     */
    override val viewWidth: Float
        get() = 76f
    override val viewHeight: Float
        get() = 114f

    init {
        val container = LayoutInflater.from(context).inflate(R.layout.f5, null)
        addView(container, DisplayUtils.dpToPx(context, viewWidth), DisplayUtils.dpToPx(context, viewHeight))
        videoContainer = container.findViewById(R.id.r8)
        backgroundView = container.findViewById(R.id.cb)
        controlsView = container.findViewById(R.id.ij)
        iconView = container.findViewById(androidx.media.R.id.icon)
        textView = container.findViewById(androidx.media.R.id.text)

        ServiceLocator.getService(CallService::class.java).setListener(this)

        updateState(ServiceLocator.getService(CallService::class.java).state)
    }

    override fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            backgroundView.setBackgroundResource(R.drawable.h6)
        } else {
            backgroundView.setBackgroundResource(R.drawable.h5)
        }
    }

    /**
     * This is the only state that makes controlsView visible, and every active state hides it.
     */
    override fun showHangupState() {
        controlsView.visibility = View.VISIBLE
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.mipmap.l)
        textView.setText(R.string.cp)
        textView.setTextColor(Color.parseColor("#FFFF556E"))
    }

    override fun updateState(call: CallState?) {
        when (call?.status) {
            CallStatus.CALLING -> showCallingState(call)
            CallStatus.TALKING -> showTalkingState(call)
            CallStatus.RINGING -> showRingingState(call)
            else -> {}
        }
    }

    override fun onCancelled() {
        //no-op
    }

    /**
     * The preview is attached only when the peer has a uid, while ringing attaches it in every
     * case. The call must be non-null here, since it is dereferenced with !!.
     */
    fun showCallingState(call: CallState?) {
        if (call!!.peer.uid != null) {
            ServiceLocator.getService(VideoCallController::class.java).setPreviewContainer(videoContainer)
        }

        controlsView.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the icon's space reserved in the layout.
        iconView.visibility = View.INVISIBLE
        textView.setText(R.string.i7)
        textView.setTextColor(-0x1)
    }

    fun showRingingState(call: CallState?) {
        ServiceLocator.getService(VideoCallController::class.java).setPreviewContainer(videoContainer)

        controlsView.visibility = View.GONE
        iconView.visibility = View.INVISIBLE
        textView.setText(R.string.i7)
        textView.setTextColor(-0x1)
    }

    fun showTalkingState(call: CallState?) {

        // The uid is converted with toInt for setupRemoteVideo. With no uid the remote video is
        // not set up, but the talking overlay and timer still run.
        val uid = call!!.peer.uid

        if (uid != null) {
            ServiceLocator.getService(VideoCallController::class.java).setupRemoteVideo(uid.toInt(), videoContainer)
        }

        controlsView.visibility = View.GONE
        iconView.visibility = View.INVISIBLE
        textView.setTextColor(-0x1)
        updateDuration()
    }

    /**
     * Uses the same polling as the audio bubble: every 500 ms the label is rewritten from
     * CallService's startTime until the status leaves TALKING. A null state keeps the loop
     * running.
     */
    private fun updateDuration() {
        val call = ServiceLocator.getService(CallService::class.java).state

        if (call != null) {
            if (call.status != CallStatus.TALKING) {
                return
            }
            textView.text = ElapsedTime.formatElapsed(call.startTime)
        }

        mHandler.postDelayed({ updateDuration() }, 500)
    }

    override fun setNormalBackground() {
        backgroundView.setBackgroundResource(R.drawable.h4)
    }

    /**
     * Starts the activity registered for the video chat route, or does nothing if none is
     * registered.
     */
    override fun openChatPage() {
        val ref = ActivityRegistry.getInstance().findActivity("/chat/video")
        if (ref != null) {
            val intent = Intent(context, ref.java)
            context.startActivity(intent)
        }
    }

}
