/*
 * Counts started activities through application lifecycle callbacks and flips foreground only on
 * the edges from zero to one and from one to zero, activating or deactivating the registry and
 * notifying listeners. attach must run before the count means anything, and any later call is
 * ignored.
 */
package com.evmevik.goldeneye.lifecycle.owners

import android.app.Activity
import android.app.Application
import com.evmevik.goldeneye.lifecycle.EmptyActivityLifecycleCallbacks
import com.evmevik.goldeneye.lifecycle.IAppForeground
import java.util.concurrent.CopyOnWriteArraySet
import lifecycle.ObserverRegistry
import lifecycle.ProcessOwner

/**
 * Foreground state of this process's UI: active while at least one activity is started. Listeners
 * and observers are told on each change, on the main thread where the activity callbacks run.
 */
object ProcessUILifecycleOwner : ObserverRegistry(), ProcessOwner {
    private val listeners = CopyOnWriteArraySet<IAppForeground>()
    private var startedActivities = 0
    private var attached = false

    @Volatile
    private var foreground = false

    @Synchronized
    fun attach(application: Application) {
        // Checked under the lock so the callbacks are registered once; a second registration would
        // double every count.
        if (attached) return
        attached = true
        application.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                // Starting B before stopping A keeps the count at 1, so moving between activities
                // never reports background.
                startedActivities++
                if (startedActivities == 1) update(true)
            }

            override fun onActivityStopped(activity: Activity) {
                // A stop with no counted start, such as an activity started before attach, is
                // ignored so the count never goes negative.
                if (startedActivities == 0) return
                startedActivities--
                if (startedActivities == 0) update(false)
            }
        })
    }

    fun registerListener(listener: IAppForeground) {
        listeners.add(listener)
    }

    fun isForeground(): Boolean = foreground

    private fun update(isForeground: Boolean) {
        // Written before observers and listeners run, so isForeground already reports the new
        // state inside their callbacks.
        foreground = isForeground
        if (isForeground) activate() else deactivate()
        listeners.forEach { it.onForeground(isForeground) }
    }
}
