/*
 * Holds the screen logic shared by the audio and video call activities. onCreate secures the
 * window and routes the call described by the intent's json extra through CallService. It then
 * runs the subclass's initViews and registers itself as the CallService listener, passing the
 * current state straight into updateCallState. Later changes arrive through updateState, and
 * accept, reject and reset all close the screen through finishCall. A main-thread handler drives
 * the call timer and is cleared in onDestroy together with the listener.
 */
package com.veldelin.app.biz.chat

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.device.ElapsedTime
import app.util.LogUtils
import analytics.events.StatisticUtil
import com.evmevik.common.utils.JsonUtils
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.app.R
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.call.CallStateListener
import com.veldelin.module.service.call.model.CallRouterModel
import com.veldelin.module.service.call.model.CallStatus
import com.o2.main.proto.local.PbLocalCallSoundAction
import locale.LanguageHandler
import app.call.CallState
import buildenv.DebugFlags

abstract class BaseCallActivity : FragmentActivity(), CallStateListener {

    /**
     * The layout is inflated in onCreate before initViews runs; each subclass supplies its own.
     */
    abstract val layoutResId: Int

    /**
     * Assigned in initViews and used by updateCallState and updateTimeText, so subclasses must
     * call super.initViews() before any state arrives.
     */
    lateinit var mTimeTv: TextView

    /**
     * Main-looper handler for the 500 ms timer loop; onDestroy removes everything it has queued.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so resources resolve in the language LanguageHandler selects.
        super.attachBaseContext(LanguageHandler.wrapContext(newBase))
    }

    override fun onAccepted() {
        finishCall(true)
    }

    override fun onRejected() {
        finishCall(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Release builds set FLAG_SECURE, which keeps the call screen out of screenshots, screen
        // recordings and the recent-apps preview; debug builds clear it.
        if (DebugFlags.isDebug()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(layoutResId)

        // With no extras, no call is routed and the screen just shows the state CallService
        // already holds.
        intent.extras?.also {
            val model: CallRouterModel?
            try {
                model = JsonUtils.fromJson(it.getString("json", "{}"), CallRouterModel::class.java)
            } catch (e: Exception) {
                LogUtils.e("BaseCallActivity", "gson error", e)
                finish()
                Toast.makeText(this, getString(R.string.ck), Toast.LENGTH_SHORT).show()
                // Returning here skips initViews and observeCallState, so this closing activity
                // never registers as the listener.
                return
            }

            // A null or ineffective model is ignored without routing.
            if (model != null && model.isEffective()) {
                ServiceLocator.get(CallService::class.java).routeCall(model)
                // role 2 does not play the ringtone
                if (model.role != 2) {
                    ServiceLocator.get(CallService::class.java).setSoundAction(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_RING)
                }
            }
        }

        // initViews must run before observeCallState, because the first updateCallState call
        // touches the views it assigns.
        initViews()
        observeCallState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the updateTimeText loop, which would otherwise keep reposting after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        // Clears the CallService listener so state updates no longer reach this activity.
        ServiceLocator.get(CallService::class.java).setListener(null)
    }

    open fun initViews() {
        mTimeTv = findViewById(R.id.qq) as TextView
    }

    override fun onBackPressed() {
        // back presses are ignored
    }

    // check permission
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, which Android delivers when the request is interrupted, is
        // ignored.
        if (requestCode == REQ_PERMISSIONS && grantResults.size != 0) {
            for (result in grantResults) {
                // not pass
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    val msg = permissions[0] + "权限被拒绝了"
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                } else {
                    onPermissionsGranted()
                }
            }
        }
    }

    /**
     * Called when the requested permission was granted.
     */
    open fun onPermissionsGranted() {

    }

    /**
     * Base handling for every state: the timer shows only while TALKING, and a null state hides
     * it. Subclasses call this first and then adjust their own views.
     */
    open fun updateCallState(state: CallState?) {
        if (state?.status == CallStatus.TALKING) {
            // Starts a timer chain that reposts itself every 500 ms.
            updateTimeText()
            mTimeTv.visibility = View.VISIBLE
        } else {
            mTimeTv.visibility = View.GONE
        }
    }

    // call service listener
    override fun reset() {
        // A reset from CallService closes the screen and plays the end sound.
        finishCall(true)
    }

    override fun updateState(state: CallState?) {
        updateCallState(state)
    }

    override fun onCancelled() {
        // Only stops the ringtone; the screen stays open.
        ServiceLocator.get(CallService::class.java).setSoundAction(PbLocalCallSoundAction.PbLocalCallSoundAction_STOP_RING)
    }

    private fun observeCallState() {
        ServiceLocator.get(CallService::class.java).setListener(this)
        // Applies the current state at once so the screen matches a call that is already in
        // progress.
        updateCallState(ServiceLocator.get(CallService::class.java).state)
    }

    fun updateTimeText() {
        val state = ServiceLocator.get(CallService::class.java).state
        if (state != null && state.status == CallStatus.TALKING) {
            // The time is measured from the state's startTime, not from when this loop began, so a
            // loop started late still shows the full call length.
            mTimeTv.text = ElapsedTime.formatElapsed(state.startTime)
        }

        // The repost happens whatever the state is, so the loop ends only when onDestroy clears
        // the handler.
        handler.postDelayed({ updateTimeText() }, 500)
    }

    fun hangUp() {
        // The ringtone stops before startCall is called with null; its callback closes the screen
        // and shows the message it receives.
        ServiceLocator.get(CallService::class.java).setSoundAction(PbLocalCallSoundAction.PbLocalCallSoundAction_STOP_RING)
        ServiceLocator.get(CallService::class.java).startCall(null) { _, msg ->
            finish()
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        // Reports the call record straight after startCall is requested, using whatever state
        // CallService holds at that moment.
        reportCallRecord()
    }

    fun reportCallRecord() {
        val session = ServiceLocator.get(CallService::class.java).state
        if (session != null) {
            // Nothing is reported when there is no current state.
            StatisticUtil.reportChatCallVoiceEnd(toUid = session.peer.uid, type = "1", callId = session.callId)
        }
    }

    fun hangUpCall() {
        // Stops the call with false and then closes the screen with the end sound.
        ServiceLocator.get(CallService::class.java).stopCall(false)
        finishCall(true)
    }

    /**
     * true plays the end sound, and false just stops the ringtone; in both cases the activity
     * finishes.
     */
    fun finishCall(playEndSound: Boolean) {
        if (playEndSound) {
            ServiceLocator.get(CallService::class.java).setSoundAction(PbLocalCallSoundAction.PbLocalCallSoundAction_PLAY_END)
        } else {
            ServiceLocator.get(CallService::class.java).setSoundAction(PbLocalCallSoundAction.PbLocalCallSoundAction_STOP_RING)
        }
        finish()
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request. When none
     * are missing, no request is made and onPermissionsGranted is not reached.
     */
    fun requestMissingPermissions(list: List<String>) {
        val missing = ArrayList<String>()
        for (permission in list) {
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission)
            }
        }
        if (!missing.isEmpty()) {
            // request all missing permissions
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQ_PERMISSIONS)
        }
    }

    companion object {
        /**
         * Request code checked in onRequestPermissionsResult.
         */
        const val REQ_PERMISSIONS = 0x01
    }

}
