/*
 * Acts as the single telephony call-state listener and passes each change on to registered
 * listeners as a busy or idle boolean. Code elsewhere must set the telephony manager and register
 * this object before isIdle or the callbacks work.
 */
package app.device2

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

object CallStateMonitor : PhoneStateListener() {

    val listeners: ArrayList<CallStateListener> by lazy { arrayListOf() }

    var telephonyManager: TelephonyManager? = null

    /**
     * False while no telephony manager is set, since null never equals the idle constant.
     */
    val isIdle: Boolean get() = telephonyManager?.callState == TelephonyManager.CALL_STATE_IDLE

    interface CallStateListener {
        fun onCallingStateChanged(isCall: Boolean)
    }

    fun addListener(listener: CallStateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: CallStateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        // Copies the list first so a listener that adds or removes itself during dispatch does not
        // disturb the loop.
        val snapshot = ArrayList(listeners)
        if (snapshot.size == 0) {
            return
        }
        snapshot.forEach {
            it.onCallingStateChanged(state != TelephonyManager.CALL_STATE_IDLE)
        }
    }
}
