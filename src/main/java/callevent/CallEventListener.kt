/*
 * Each callback writes one info line through LogUtils under the tag CallEventListener and keeps no
 * state, so calls in any order, or repeated calls, are harmless. updateState logs the state's
 * toString.
 */
package callevent

import app.call.CallState
import app.util.LogUtils
import com.veldelin.module.service.call.CallStateListener

/**
 * The app-wide listener of the call service: records each call outcome and state change.
 */
class CallEventListener : CallStateListener {

    override fun onAccepted() {
        LogUtils.info(TAG, "call accepted")
    }

    override fun onRejected() {
        LogUtils.info(TAG, "call rejected")
    }

    override fun onCancelled() {
        LogUtils.info(TAG, "call cancelled")
    }

    override fun updateState(state: CallState) {
        LogUtils.info(TAG, "call state -> $state")
    }

    override fun reset() {
        LogUtils.info(TAG, "call reset")
    }

    private companion object {
        const val TAG = "CallEventListener"
    }
}
