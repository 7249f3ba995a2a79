/*
 * Activity lifecycle callback whose only job is to flush the xlog appender on the main thread
 * whenever any activity pauses; every other lifecycle event is ignored.
 */
package app.logging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.task.TaskScheduler
import com.tencent.mars.xlog.Log

class ActivityTracker: Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        // Flushing at pause writes buffered log lines to disk before the app may move to the
        // background.
        TaskScheduler.shared.runOnMainThread {
            Log.appenderFlush()
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
