/*
 * Resumes analytics when the activity coming to the foreground is the one named in the analytics
 * config, and ignores every other lifecycle event.
 */
package com.evmevik.activation.impl

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivationLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        val type: Class<out Activity>? = Analytics.getInstance().config()?.activityClass
        type?.let {
            // The runtime classes must be equal, so a subclass of the configured activity does not
            // trigger resume; a missing config or class skips the check.
            if (activity.javaClass == type) {
                Analytics.getInstance().resume()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
