/*
 * Sets up the Mars xlog native appender on a background thread, then forwards log calls to its
 * static Log facade. openLogger loads the native libraries, registers a flushing lifecycle
 * callback, builds per-process cache and file names, opens the appender, and sets the shared
 * opened flag last. Every logging method and flush checks that flag first, so calls made before
 * setup finishes are dropped rather than queued.
 */
package com.evmevik.xlog

import android.app.Application
import android.content.Context
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.AndroidUtils
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.evmevik.zlog.isp.ISPXLog
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.util.concurrent.atomic.AtomicBoolean

@ServiceProvider
class XLogImpl : ISPXLog {
    /**
     * Set only at the very end of the background setup and read by every log call to decide
     * whether to forward it.
     */
    private val opened = AtomicBoolean(false)

    override fun openLogger(
        path: String,
        name: String,
        pubKey: String,
        maxFileSize: Long,
        keepDays: Int
    ) {
        // Setup is asynchronous, so openLogger returns before the appender exists, and each call
        // submits a new setup task.
        ExecutorUtils.threadPool.submit {
            // 注册回调监听
            if (context is Application) {
                (context as Application).registerActivityLifecycleCallbacks(
                    XLogLifecycleCallback()
                )
            }
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            var cacheDir = context.filesDir.path + "/xlog"

            var logName = name
            var currentName: String = AndroidUtils.getProcessName(context)
            val main: String = context.packageName

            // Example: package com.app running as process com.app:push gives currentName push,
            // cacheDir ending in xlog_push and logName name_push; if stripping leaves only blanks,
            // the full process name becomes the suffix.
            if (main != currentName) {
                val strippedName = currentName.replace(main, "").replace(":", "")
                if (strippedName.isNotBlank()) {
                    currentName = strippedName
                }
                // 非主进程采用独立cache日志到进程路径
                cacheDir += "_$currentName"
                logName += "_$currentName"
            }

            val logdir = path
            val config =
                Xlog.XLogConfig()
            config.level = 0
            config.mode = 0
            config.logdir = logdir
            config.nameprefix = logName
            config.compressmode = 0
            // 关闭xlog的缓存规则，控制依赖日志系统
            config.cachedays = 0
            config.cachedir = cacheDir
            // 初始化xlog
            val xlog = Xlog()
            xlog.appenderOpen(
                0, 0, cacheDir,
                logdir, logName, 0
            )
            xlog.setMaxFileSize(0L, maxFileSize)
            // Converts days to seconds, computed in Int until the final Long factor; 10 days gives
            // 864000.
            xlog.setMaxAliveTime(0L, keepDays * 24 * 60 * 60L)
            Log.setLogImp(xlog)
            Log.setConsoleLogOpen(false)
            // Set after Log.setLogImp so that no log call passes the flag check before the
            // appender is installed.
            opened.set(true)
        }
    }

    /**
     * Not part of ISPXLog; reports whether the background setup has completed.
     */
    fun isOpened(): Boolean {
        return opened.get()
    }

    override fun v(tag: String?, msg: String) {
        if (opened.get()) {
            Log.v(tag, msg)
        }
    }

    override fun w(tag: String?, msg: String) {
        if (opened.get()) {
            Log.w(tag, msg)
        }
    }

    override fun i(tag: String?, msg: String) {
        if (opened.get()) {
            Log.i(tag, msg)
        }
    }

    override fun d(tag: String?, msg: String) {
        if (opened.get()) {
            Log.d(tag, msg)
        }
    }

    override fun e(tag: String?, msg: String) {
        if (opened.get()) {
            Log.e(tag, msg)
        }
    }

    override fun e(tag: String?, msg: String, error: Throwable) {
        if (opened.get()) {
            Log.printErrStackTrace(tag, error, msg)
        }
    }

    /**
     * Writes buffered entries to file, and does nothing until setup has completed.
     */
    override fun flush() {
        if (opened.get()) {
            Log.appenderFlush()
        }
    }

    /**
     * Resolved lazily from the host service on first access, which normally happens inside the
     * setup task on the pool thread.
     */
    private val context: Context by lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }
}
