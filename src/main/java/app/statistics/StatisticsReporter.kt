/*
 * Sends statistics debug logs through a Logger taken from the service locator, but only while an
 * initialized config has debugging enabled. It also caches the app's version name and code, read
 * from the package manager, and queues work on one dedicated background thread.
 */
package app.statistics

import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.content.Context
import app.analytics.Logger
import app.stats.ConfigHolder
import com.evmevik.common.utils.ServiceLocatorHolder

/**
 * Writes statistics debug logs, provides the app version info and runs statistics work on a background thread
 */
object StatisticsReporter {

    /**
     * Post a block in the background
     */
    fun post(runnable: Runnable) {
        // The handler's looper serves a single thread, so posted blocks run one at a time in
        // posting order.
        backgroundHandler.post(runnable)
    }

    /**
     * The thread is started before the Handler is built, because its looper is available only
     * after start.
     */
    val backgroundHandler: Handler = HandlerThread("statistics_background_run")
            .also { it.start() }
            .let { Handler(it.looper) }

    /**
     * Resolved on first use and then cached, even when the result is null, so a Logger registered
     * later is not picked up.
     */
    val logServiceLazy: Lazy<Logger?> = lazy { ServiceLocatorHolder.get(Logger::class.java) }

    fun getLogService(): Logger? = logServiceLazy.value

    /**
     * Stays empty until loadVersionInfo succeeds; both getters treat a blank name as not yet
     * loaded.
     */
    var versionName: String = ""

    var versionCode: String = ""

    /**
     * Logs only when ConfigHolder is initialized, its config is non-null and debugEnabled is true;
     * otherwise nothing happens.
     */
    fun addStat(log: String) = ConfigHolder.let {
        if (it.isInitialized()) {
            it.config?.let {
                if (it.debugEnabled) {
                    getLogService()?.debug("Stat-add", log)
                }
            }
                    ?: Unit
        }
    }

    /**
     * Same three checks as addStat, under the Stat-debug tag.
     */
    fun addDebugStat(log: String) = ConfigHolder.let {
        if (it.isInitialized()) {
            it.config?.let {
                if (it.debugEnabled) {
                    getLogService()?.debug("Stat-debug", log)
                }
            }
                    ?: Unit
        }
    }

    /**
     * Reloads whenever the cached name is blank; if loading fails, the empty name is returned.
     */
    fun getVersionName(context: Context): String {
        return versionName.let {
            if (it.isBlank()) {
                loadVersionInfo(context)
            }

            versionName
        }
    }

    fun getVersionCode(context: Context): String {
        // both values are loaded together, so the name tells whether loading is needed
        return versionName.let {
            if (it.isBlank()) {
                loadVersionInfo(context)
            }

            versionCode
        }
    }

    /**
     * Both fields come from one lookup. From API 28 the long version code is read, as the int
     * field is deprecated there. If the package is not found, the fields keep their earlier
     * values.
     */
    fun loadVersionInfo(context: Context) {
        try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS).let {
                versionName = it.versionName
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.longVersionCode.toString()
                } else {
                    it.versionCode.toString()
                }
            }
        }catch(e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun logWarning(s: String) {
        getLogService()?.warning("Stat-debug", s)
    }
}
