/*
 * Flushes buffered xlog output to file whenever any activity pauses. XLogImpl registers one
 * instance on the Application for each openLogger call, and all other lifecycle callbacks are left
 * empty.
 */
package com.evmevik.xlog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.mars.xlog.Log

class XLogLifecycleCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        //activity 转后台时=> flush 缓存日志到文件中
        Log.appenderFlush()
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
