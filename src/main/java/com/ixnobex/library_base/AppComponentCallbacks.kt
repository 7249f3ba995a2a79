/*
 * Forwards memory pressure to AppUtils' low-memory listeners.
 */
package com.ixnobex.library_base

import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class AppComponentCallbacks: ComponentCallbacks2 {
  override fun onConfigurationChanged(newConfig: Configuration) {
  }

  override fun onLowMemory() {
    AppUtils.notifyLowMemory()
  }

  override fun onTrimMemory(level: Int) {
    // Levels at or above RUNNING_LOW count, which also takes in UI_HIDDEN and the background
    // levels.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
      AppUtils.notifyLowMemory()
    }
  }
}
