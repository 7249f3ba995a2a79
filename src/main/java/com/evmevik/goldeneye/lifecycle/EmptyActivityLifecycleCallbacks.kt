/*
 * A base class for Application.ActivityLifecycleCallbacks in which every method does nothing. A
 * subclass overrides only the lifecycle events it needs to handle.
 */
package com.evmevik.goldeneye.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * This keeps the EmptyFunctionBlock check from flagging the empty method bodies below.
 */
@Suppress("EmptyFunctionBlock")
open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
