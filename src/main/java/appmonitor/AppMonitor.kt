/*
 * start registers this singleton once with the Application. From then on, startedCount tracks how
 * many activities are started, and foreground flips when the count moves from 0 to 1 or from 1 to
 * 0. The other lifecycle callbacks do nothing.
 */
package appmonitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.veldelin.app.AppContextHolder

/**
 * Watches the app's activities once started and keeps AppContextHolder.foreground: true while any
 * activity is started, false once the last one stops. Started after the first activity, it counts
 * that one as started when foreground is already set.
 */
class AppMonitor private constructor() : Application.ActivityLifecycleCallbacks {
    private var started = false
    private var startedCount = 0

    @Synchronized
    fun start() {
        if (started) return
        started = true
        // Starting the count at 1 when foreground is already true lets the current activity's
        // later stop bring the count to 0 and clear foreground, instead of leaving foreground
        // stuck at true.
        startedCount = if (AppContextHolder.foreground) 1 else 0
        (AppContextHolder.appContext.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) AppContextHolder.foreground = true
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity that
        // started before start ran.
        if (startedCount > 0 && --startedCount == 0) AppContextHolder.foreground = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppMonitor()

        fun getInstance(): AppMonitor = instance
    }
}
