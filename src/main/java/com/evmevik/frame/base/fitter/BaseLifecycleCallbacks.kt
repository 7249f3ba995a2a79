/*
 * Supplies empty bodies for the activity lifecycle callbacks except onActivityResumed, so a
 * subclass only has to implement that one; registering it adds no work for the other events.
 */
package com.evmevik.frame.base.fitter

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class BaseLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
