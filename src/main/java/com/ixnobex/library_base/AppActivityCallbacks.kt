/*
 * Keeps AppUtils' list of live activities and its count of started activities, and turns changes
 * in that count into foreground and background notifications.
 */
package com.ixnobex.library_base

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class AppActivityCallbacks: Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    AppUtils.activities.add(activity)
  }

  override fun onActivityStarted(activity: Activity) {
    // Only the step from 0 to 1 reports foreground. Moving from activity A to B goes 1, then 2
    // when B starts, then 1 when A stops, so no event fires.
    AppUtils.activityCount++
    if (AppUtils.activityCount == 1) {
      AppUtils.notifyForegroundChanged(true)
    }
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
    AppUtils.activityCount--
    if (AppUtils.activityCount == 0) {
      AppUtils.notifyForegroundChanged(false)
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
    AppUtils.activities.remove(activity)
  }
}
