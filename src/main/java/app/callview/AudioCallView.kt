/*
 * Draws the audio-call version of the floating call bubble, a fixed 68 by 68 dp square whose icon,
 * label and background follow the call. On construction it inflates its layout, registers as the
 * CallService listener and draws the current state at once. Later changes arrive through
 * updateState. While talking, a task on the base class handler reruns itself every 500 ms and
 * rewrites the label with the elapsed call time.
 */
package app.callview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import activity.ActivityRegistry
import app.call.CallState
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.app.R
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.model.CallStatus
import app.device.ElapsedTime
import app.util.DisplayUtils

class AudioCallView(context: Context) : FloatingCallView(context) {

    private val backgroundView: View
    private val iconView: ImageView
    private val textView: TextView
    /**
     * These are constant getters rather than stored values because the base class constructor
     * reads them to place the view before this class's fields are initialized.
     */
    override val viewWidth: Float
        get() = 68f
    override val viewHeight: Float
        get() = 68f

    init {
        val container = LayoutInflater.from(context).inflate(R.layout.f1, null)
        addView(container, DisplayUtils.dpToPx(context, viewWidth), DisplayUtils.dpToPx(context, viewHeight))
        backgroundView = container.findViewById(R.id.cb)
        iconView = container.findViewById(androidx.media.R.id.icon)
        textView = container.findViewById(androidx.media.R.id.text)

        // Registering before the first updateState lets later status changes reach this view, and
        // the direct call covers a call that is already in progress.
        ServiceLocator.getService(CallService::class.java).setListener(this)

        updateState(ServiceLocator.getService(CallService::class.java).state)
    }

    /**
     * The base class passes true after snapping to the left edge and false after snapping to the
     * right edge.
     */
    override fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            backgroundView.setBackgroundResource(R.drawable.h0)
        } else {
            backgroundView.setBackgroundResource(R.drawable.gz)
        }
    }

    override fun showHangupState() {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.mipmap.l)
        textView.setTextColor(Color.parseColor("#FFFF556E"))
        textView.setText(R.string.cp)
    }

    /**
     * A null call, or any status other than talking, calling or ringing, leaves the view
     * unchanged.
     */
    override fun updateState(call: CallState?) {
        when (call?.status) {
            CallStatus.TALKING -> {
                showTalkingState(call)
            }

            CallStatus.CALLING -> {
                showCallingState(call)
            }

            CallStatus.RINGING -> {
                showRingingState(call)
            }

            else -> {}
        }
    }

    override fun onCancelled() {
        //no-op
    }

    fun showCallingState(call: CallState?) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.mipmap.k)
        textView.setTextColor(Color.parseColor("#FF05C9B5"))
        textView.setText(R.string.i7)
    }

    fun showRingingState(call: CallState?) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.mipmap.k)
        textView.setTextColor(Color.parseColor("#FF05C9B5"))
        textView.setText(R.string.i7)
    }

    fun showTalkingState(call: CallState?) {
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(R.mipmap.k)
        textView.setTextColor(Color.parseColor("#FF05C9B5"))
        updateDuration()
    }

    /**
     * Each tick reads the state from CallService instead of using a captured value. A non-talking
     * status ends the loop, while a null state still schedules the next tick. Pending ticks are
     * dropped when the view detaches, because the base class clears the handler then.
     */
    fun updateDuration() {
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
        backgroundView.setBackgroundResource(R.drawable.gy)
    }

    /**
     * Does nothing if the registry has no activity for the route.
     */
    override fun openChatPage() {
        val ref = ActivityRegistry.getInstance().findActivity("/chat/audio")
        if (ref != null) {
            val intent = Intent(context, ref.java)
            context.startActivity(intent)
        }
    }

}
