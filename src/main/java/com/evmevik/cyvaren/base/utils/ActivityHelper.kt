/*
 * Tracks whether the app is in the foreground by counting activities between their start and stop
 * callbacks, and tells every listener in foregroundListeners when that state flips. register must
 * be called with the Application before the count or flag changes; until then isAppForeground
 * returns false.
 */
package com.evmevik.cyvaren.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity 相关工具类
 */
object ActivityHelper {
    /**
     * Becomes true on the first started activity and false again only when the started count drops
     * back to zero.
     */
    private var foreground = false

    fun isAppForeground(): Boolean {
        return foreground
    }

    /**
     * Listeners are called in list order, with the new state, from inside the lifecycle callbacks.
     */
    val foregroundListeners = mutableListOf<OnForegroundListener>()

    interface OnForegroundListener{
        fun onForegroundChanged(isForeground:Boolean)
    }

    /**
     * Each registration adds its own callbacks, so calling register twice would count every start
     * and stop twice.
     */
    private var activeCount: Int = 0
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {
                NetLog.info("app_lifecycle", "onActivityStarted: $activity")
                activeCount++
                if (!foreground && activeCount > 0) {
                    foreground = true

                    foregroundListeners.forEach { listener: OnForegroundListener -> listener.onForegroundChanged(foreground) }

                }
            }

            override fun onActivityStopped(activity: Activity) {
                NetLog.info("app_lifecycle", "onActivityStopped: $activity")
                activeCount--
                if (activeCount == 0) {
                    foreground = false
                    foregroundListeners.forEach { listener: OnForegroundListener -> listener.onForegroundChanged(foreground) }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
    }

}
