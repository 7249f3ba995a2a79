/*
 * Converts between String maps and ContentValues for StatisticsProvider calls, builds that
 * provider's content URIs, and works out once whether the current process is the app's main
 * process or the one that hosts the provider. Both conversions try the private mValues field by
 * reflection on API 28 and below, and fall back to copying entry by entry when that leaves the
 * result empty. checkStatProcess fills the process flags lazily through initProcessInfo, which
 * holds the object's lock, returns early once initialized is true, and sets that flag only after
 * both process flags.
 */
package app.statistics

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import com.evmevik.statistics.impl.StatServiceRegistry
import com.calvavia.sns.statistics.ipc.StatisticsProvider
import app.stats.ConfigHolder

object IpcHelper {
    var initialized = false
    var isStatProcess = false
    var isMainProcess = false

    /**
     * Built on first access from ConfigHolder's context, which must be set by then; getAddLogUri
     * and getFlushUri return the same Uri on every later call.
     */
    private val addLogUriLazy by lazy { buildProviderUri(ConfigHolder.getContext(), "addlog") }
    private val flushUriLazy by lazy { buildProviderUri(ConfigHolder.getContext(), "flush") }

    fun getAddLogUri(): Uri {
        return addLogUriLazy
    }

    fun getFlushUri(): Uri {
        return flushUriLazy
    }

    fun toContentValues(value: HashMap<String, String>?): ContentValues {
        val values = ContentValues()

        // On API 28 and below the given map itself becomes the mValues field, so the ContentValues
        // is backed by it; any exception here is only logged.
        if (value != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                ContentValues::class.java
                    .getDeclaredField("mValues").apply {
                        isAccessible = true
                        set(values, value)
                    }
            } catch (t: Exception) {
                StatServiceRegistry.service.e("IPCHelper", "getContentValueFromMap error", t)
            }
        }

        // Runs when reflection was skipped or failed: on API 30 a two-entry map leaves values
        // empty, so both entries are put one by one.
        if (values.size() == 0 && !value.isNullOrEmpty()) {
            value.forEach {
                values.put(it.key, it.value)
            }
        }

        return values
    }

    @SuppressLint("DiscouragedPrivateApi")
    fun toHashMap(value: ContentValues): HashMap<String, String> {
        var values = HashMap<String, String>()

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                ContentValues::class.java
                    .getDeclaredField("mValues").apply {
                        isAccessible = true
                        val valuesMap = get(value)
                        // Only a HashMap backing store is returned as is; anything else leaves
                        // values empty for the copy below.
                        if (valuesMap is HashMap<*, *>) {
                            values = valuesMap as HashMap<String, String>
                        }
                    }
            } catch (t: Exception) {
            }
        }

        // Also reached when reflection throws, since that exception is swallowed silently.
        if (values.isEmpty()) {
            value.keySet().forEach {
                values[it] = value.getAsString(it)
            }
        }

        return values
    }

    /**
     * 判断当前进程是否为 StatisticsProvider 所在进程，未初始化时先初始化进程信息
     */
    fun checkStatProcess(context: Context): Boolean {
        if (!initialized) {
            initProcessInfo(context)
        }
        return isStatProcess
    }

    /**
     * Returns an empty string when the provider lookup fails; a failing debug stat afterwards is
     * only logged and does not change the result.
     */
    private fun getStatProviderProcessName(context: Context): String {
        var statProviderProcess = ""
        try {
            val cn = ComponentName(context, StatisticsProvider::class.java)
            var providerInfo = context.packageManager.getProviderInfo(cn, 0)
            statProviderProcess = providerInfo.processName
        } catch (e: Exception) {
            StatServiceRegistry.service.e("ProcessUtils", "getStatProviderProcessName error, $e")
            e.printStackTrace()
            return statProviderProcess
        }

        try {
            StatisticsReporter.addDebugStat("getStatProviderProcessName $statProviderProcess")
        } catch (e: Exception) {
            StatServiceRegistry.service.e("ProcessUtils", "getStatProviderProcessName error, $e")
            e.printStackTrace()
        }

        return statProviderProcess
    }

    fun buildProviderUri(context: Context, action: String): Uri {
        return Uri.parse("content://" + context.packageName + ".StatisticsProvider/" + action)
    }

    /**
     * 获取进程相关信息，仅初始化一次
     *
     * 保存当前进程是否是数据统计进程
     *
     * 保存当前进程是否是主进程
     */
    @Synchronized
    fun initProcessInfo(context: Context) {
        if (initialized) {
            return
        }

        // Stays as this placeholder when the pid is not among the running processes or the lookup
        // throws.
        var currentProcessName = "unknown"

        try {
            val pid = android.os.Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val found = manager.runningAppProcesses.find {
                it.pid == pid
            }
            if (found != null) {
                currentProcessName = found.processName
            }
        } catch (e: Exception) {
            StatServiceRegistry.service.e("ProcessUtils", "init process error, $e")
            e.printStackTrace()
        }

        StatisticsReporter.addDebugStat("curProcessName $currentProcessName")

        isMainProcess = currentProcessName == context.packageName
        isStatProcess = currentProcessName == getStatProviderProcessName(context)

        // Set last, so if the debug stat above throws, nothing is marked done and a later call
        // retries.
        initialized = true
    }
}
