/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped callbacks, and tells listeners when that count goes from zero to positive or
 * back to zero. Only the callbacks installed by registerWith change the shared counter and flag,
 * so registerWith must run on the Application before isForeground means anything. Listeners are
 * added straight to the public list and get the new state on each change.
 */
package com.evmevik.cyvaren.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 应用在前台监控
 *
 */
object AppForegroundMonitor {
    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            NetLogger.debug("app_lifecycle", "onActivityStarted: $activity")
            // Counted before the early return so starts and stops stay balanced even while already
            // in the foreground; e.g. two started activities give 2, and one stop leaves 1 with no
            // notification.
            startedCount++
            if (foreground) {
                return
            }
            if (startedCount > 0) {
                foreground = true
                listeners.forEach {
                    it.onForegroundChanged(foreground)
                }
                return
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            NetLogger.debug("app_lifecycle", "onActivityStopped: $activity")
            // Pre-decrement, so the check sees the new count: only the stop that takes it from 1
            // to 0 sets foreground to false and notifies listeners.
            if (--startedCount == 0) {
                foreground = false
                listeners.forEach {
                    it.onForegroundChanged(foreground)
                }
                return
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Number of activities between started and stopped; only the lifecycle callbacks change it.
     */
    private var startedCount = 0
    private var foreground = false
    /**
     * Callers add and remove listeners on this list directly; each one is called in list order on
     * every change.
     */
    val listeners = mutableListOf<ForegroundListener>()

    fun registerWith(application: Application) {
        application.registerActivityLifecycleCallbacks(
            ActivityCallbacks()
        )
    }

    val isForeground: Boolean
        get() = foreground

    interface ForegroundListener {
        fun onForegroundChanged(foreground: Boolean)
    }
}
