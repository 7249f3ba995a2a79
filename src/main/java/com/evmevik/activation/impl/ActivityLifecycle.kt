/*
 * Listens to activity lifecycle callbacks and acts only on resume. It calls
 * ActivationManager.instance.stop() when the resumed activity's class is the one in the config's
 * activityClass. All the other callbacks are empty.
 */
package com.evmevik.activation.impl

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.evmevik.activation.ActivationManager

class ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        ActivationManager.instance.config?.activityClass?.let {
            // The runtime classes must be exactly equal, so a subclass of the configured class
            // does not trigger stop. Nothing happens while config or activityClass is null.
            if (activity.javaClass == it) {
                ActivationManager.instance.stop()
            }
        }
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
