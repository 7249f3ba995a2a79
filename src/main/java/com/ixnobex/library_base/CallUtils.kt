/*
 * Tracks phone call state. As a PhoneStateListener it relays every call state change to registered
 * listeners, and isIdle queries telephonyManager directly.
 */
package com.ixnobex.library_base

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

object CallUtils: PhoneStateListener() {

  interface OnCallingStateListener {
    fun onCallingChanged(calling: Boolean)
  }

  private val listeners: ArrayList<OnCallingStateListener> by lazy {
    ArrayList<OnCallingStateListener>()
  }

  internal var telephonyManager: TelephonyManager? = null

  /**
   * Returns false when telephonyManager has not been set, because null never equals
   * CALL_STATE_IDLE.
   */
  fun isIdle() = telephonyManager?.callState == TelephonyManager.CALL_STATE_IDLE

  fun addListener(listener: OnCallingStateListener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  fun removeListener(listener: OnCallingStateListener) {
    if (listeners.contains(listener)) {
      listeners.remove(listener)
    }
  }

  override fun onCallStateChanged(state: Int, phoneNumber: String?) {
    val listeners = ArrayList(listeners)
    if (listeners.size == 0) {
      return
    }
    // Ringing and off-hook both count as calling; only CALL_STATE_IDLE reports false.
    listeners.forEach { listener ->
      listener.onCallingChanged(state != TelephonyManager.CALL_STATE_IDLE)
    }
  }

}
