/*
 * Holds shared helpers: a single background HandlerThread for posted runnables, logcat output
 * switched by config, and the app's version name and code cached from PackageManager. The thread
 * starts when the object is first used and is never quit.
 */
package com.evmevik.statistics.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.evmevik.statistics.ConfigHolder

object StatisticsUtils {
    /**
     * Posted runnables run one at a time, in post order, on this one thread.
     */
    private val backgroundHandler: Handler = run {
        val handlerThread = HandlerThread("statistics_background_run")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    fun postBackground(runnable: Runnable) {
        backgroundHandler.post(runnable)
    }

    fun logAdd(message: String) {
        // Checks initialized first so config is never read before it is set; before that, nothing
        // is logged.
        if (ConfigHolder.initialized && ConfigHolder.config.enableLogcat) {
            Log.d("Stat-add", message)
        }
    }

    fun logDebug(message: String) {
        if (ConfigHolder.initialized && ConfigHolder.config.enableLogcat) {
            Log.d("Stat-debug", message)
        }
    }

    private var appVersionName: String = ""
    private var appVersionCode: String = ""

    /**
     * 获取软件版本名
     */
    fun getVersionName(context: Context): String {
        // The cache test is a blank name, so the lookup repeats on every call while the name stays
        // empty, for example after a NameNotFoundException.
        if (appVersionName.isBlank()) {
            loadVersionInfo(context)
        }
        return appVersionName
    }

    /**
     * 获取软件版本号
     */
    fun getVersionCode(context: Context): String {
        if (appVersionName.isBlank()) {
            loadVersionInfo(context)
        }
        return appVersionCode
    }

    private fun loadVersionInfo(context: Context) {
        try {
            val pm: PackageManager = context.getPackageManager()
            val pi: PackageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
            appVersionName = pi.versionName
            appVersionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode.toString() else pi.versionCode.toString()
            return
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
