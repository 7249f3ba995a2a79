/*
 * Routes MetricLogger calls to the Mars xlog library and drops every log call until logMetric has
 * finished its setup on the main thread. That setup registers ActivityTracker for flush-on-pause
 * and loads the native libraries. It then opens the appender with per-process cache paths and size
 * and age limits, and installs it as Log's implementation. Only after all of that does it set the
 * flag that isEnabled reads. Calls made before setup completes are discarded, not queued.
 */
package app.logging

import android.app.Application
import android.content.Context
import app.analytics.ContextHolder
import app.log2.MetricLogger
import app.task.TaskScheduler
import com.evmevik.common.utils.ProcessUtils
import com.evmevik.common.utils.ServiceLocator
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.util.concurrent.atomic.AtomicBoolean

class XlogLogger : MetricLogger {
    /**
     * Resolved from ServiceLocator on first use, so ContextHolder must already be registered
     * before logMetric or flush touches the context.
     */
    private val contextHolder: Context by lazy { ServiceLocator
            .get<ContextHolder>().context }

    private val context: Context get() = contextHolder

    /**
     * Atomic because it is written on the main thread but read by whichever thread logs.
     */
    private val initialized = AtomicBoolean(false)
    val isEnabled: Boolean get() = initialized.get()

    override fun info(tag: String?, msg: String) {
        if (isEnabled) Log.i(tag, msg)
    }

    override fun warn(tag: String?, msg: String) {
        if (isEnabled) Log.w(tag, msg)
    }

    override fun debug(tag: String?, msg: String) {
        if (isEnabled) Log.d(tag, msg)
    }

    override fun error(tag: String?, msg: String) {
        if (isEnabled) Log.e(tag, msg)
    }

    override fun error(tag: String?, msg: String, error: Throwable) {
        if (isEnabled) Log.printErrStackTrace(tag, error, msg)
    }

    override fun verbose(tag: String?, msg: String) {
        if (isEnabled) Log.v(tag, msg)
    }

    override fun logMetric(
        path: String, name: String, pubKey: String, maxFileSize: Long, maxAliveDays: Int
    ) {
        TaskScheduler.shared.runOnMainThread {
            if (context is Application) {
                (context as Application)
                    .registerActivityLifecycleCallbacks(ActivityTracker())
            }
            // The shared C++ runtime is loaded before marsxlog so that library's native dependency
            // is already present.
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            val externalStoragePath = context.filesDir.path
            var cachePath = "$externalStoragePath/xlog"
            var namePrefix = name
            val currentProcessName = ProcessUtils.getProcessName(context)
            // Secondary processes get their own cache dir and file prefix
            if (context.packageName != currentProcessName) {
                // Example: package "com.app" with process "com.app:push" strips to "push", giving
                // cache dir ".../xlog_push" and prefix "name_push"; if stripping leaves a blank
                // string, the full process name is used instead.
                val processNamePart = currentProcessName
                    .replace(context.packageName, "")
                    .replace(":", "")
                    .let { if (it.isNotBlank()) it else currentProcessName }
                cachePath += "_$processNamePart"
                namePrefix += "_$processNamePart"
            }
            val scheduleConfig = Xlog.XLogConfig()
            scheduleConfig.run {
                level = 0
                mode = 0
                this.logdir = path
                this.nameprefix = namePrefix
                this.compressmode = 0
                this.cachedays = 0
                this.cachedir = cachePath
            }
            val xlog = Xlog()
            xlog.appenderOpen(0, 0,
                cachePath, path, namePrefix, 0)
            xlog.setMaxFileSize(0, maxFileSize)
            // Converts days to seconds, e.g. 7 days gives 7 * 24 * 60 * 60 = 604800.
            xlog.setMaxAliveTime(0, maxAliveDays.toLong().times(24).times(60).times(60))
            Log.setLogImp(xlog)
            Log.setConsoleLogOpen(false)
            // Set last so that no Log call goes through before setLogImp has installed the
            // appender.
            initialized.set(true)
        }
    }

    override fun flush() {
        if (isEnabled) Log.appenderFlush()
    }
}
