/*
 * Holds app-wide activity state, filled by AppActivityCallbacks and AppComponentCallbacks, and
 * passes foreground and low-memory events on to registered listeners.
 */
package com.ixnobex.library_base

import android.app.Activity

internal object AppUtils {

  interface OnAppStatusListener {
    fun onForegroundChanged(isForeground: Boolean)
    fun onLowMemory()
  }

  internal var activityCount = 0
  internal val activities = ArrayList<Activity>()
  private val listeners: ArrayList<OnAppStatusListener> by lazy {
    ArrayList<OnAppStatusListener>()
  }

  /**
   * Takes the first entry, which is the earliest created activity not yet destroyed; returns null
   * when no activity is alive.
   */
  fun getTopActivityName() = activities.firstOrNull()?.localClassName

  internal fun notifyForegroundChanged(isForeground: Boolean) {
    // Iterates a copy, so a listener may add or remove listeners during its callback without a
    // concurrent modification error.
    val listeners = ArrayList(listeners)
    if (listeners.size == 0) {
      return
    }
    listeners.forEach { listener ->
      listener.onForegroundChanged(isForeground)
    }
  }

  internal fun notifyLowMemory() {
    val listeners = ArrayList(listeners)
    if (listeners.size == 0) {
      return
    }
    listeners.forEach { listener ->
      listener.onLowMemory()
    }
  }

  fun addListener(listener: OnAppStatusListener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  fun removeListener(listener: OnAppStatusListener) {
    if (listeners.contains(listener)) {
      listeners.remove(listener)
    }
  }

}
