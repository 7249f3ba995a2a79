/*
 * Works out once per process whether the code runs in the process that hosts StatisticsProvider,
 * and caches the answer in isMainProcess and initialized. It also builds the provider's content
 * URIs for the addlog and flush paths. Two helpers convert between ContentValues and string maps:
 * on API level P and below they go through the private mValues field by reflection, and otherwise
 * they copy key by key. checkMainProcess runs initProcessInfo lazily, and both URIs read
 * ConfigHolder.context on first access, so that context must be set before then.
 */
package com.evmevik.statistics.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Process
import com.evmevik.common.ext.CastError
import com.evmevik.statistics.ConfigHolder
import com.evmevik.statistics.impl.StatServiceRegistry
import com.calvavia.sns.statistics.ipc.StatisticsProvider

object ProcessUtils {
    var isMainProcess = false
        private set

    // isInitialized = true 只需要初始化一次，避免频繁调用activityManager
    var initialized = false
        private set

    val addLogUri: Uri by lazy { buildContentUriForPath(ConfigHolder.context, "addlog") }

    val flushUri: Uri by lazy { buildContentUriForPath(ConfigHolder.context, "flush") }

    /**
     * Callers should go through this method rather than read isMainProcess directly, because the
     * field stays false until initProcessInfo has run.
     */
    fun checkMainProcess(context: Context): Boolean {
        if (!initialized) {
            initProcessInfo(context)
        }
        return isMainProcess
    }

    /**
     * Synchronized, so concurrent first calls do the lookup only once; a later caller sees
     * initialized already set and returns at once.
     */
    @Synchronized
    fun initProcessInfo(context: Context) {
        if (initialized) {
            return
        }
        // Stays "unknown" if no running process matches this pid or the lookup throws, and that
        // name does not match a real provider process name.
        var currentProcessName = "unknown" // 默认
        try {
            var pID = Process.myPid() //返回调用该方法的线程的进程ID
            var manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list throws inside the try and is caught, leaving the default name.
            for (processInfo in manager.runningAppProcesses) {
                if (processInfo.pid == pID) {
                    currentProcessName = processInfo.processName
                    break
                }
            }
        } catch (e: Exception) {
            StatServiceRegistry.service.e("ProcessUtils", "init process error, $e")
            e.printStackTrace()
        }
        StatisticsUtils.logDebug("curProcessName $currentProcessName")
        isMainProcess = currentProcessName == context.packageName
        // The stored result is whether this process is the one declared for StatisticsProvider;
        // for example, with the provider declared in "pkg:stat", only the process named "pkg:stat"
        // gets true.
        isMainProcess = currentProcessName == getStatProviderProcessName(context)
        // Set even when the lookup failed, so a failed lookup is never retried in this process.
        initialized = true
    }

    /**
     * Returns an empty string if the provider's info cannot be read, for example when the
     * component is not declared.
     */
    private fun getStatProviderProcessName(context: Context): String {
        var processName = ""
        try {
            var componentName = ComponentName(context, StatisticsProvider::class.java)
            var providerInfo =
                context.packageManager.getProviderInfo(componentName, 0)
            processName = providerInfo.processName
            StatisticsUtils.logDebug("getStatProviderProcessName $processName")
        } catch (e: Exception) {
            StatServiceRegistry.service.e("ProcessUtils", "getStatProviderProcessName error, $e")
            e.printStackTrace()
        }
        return processName
    }

    private fun buildContentUriForPath(context: Context, path: String): Uri =
        Uri.parse("content://${context.packageName}.StatisticsProvider/$path")

    /**
     * When reflection succeeds on P and below, the returned map is the ContentValues' own backing
     * map, so changes to either one show in the other; its values are cast without checking.
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun toStringMap(contentValues: ContentValues): HashMap<String, String> {
        // 1. 先从系统默认的 mValues 中获取
        var map = HashMap<String, String>()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                val field = ContentValues::class.java.getDeclaredField("mValues")
                field.isAccessible = true
                val values = field.get(contentValues)
                if (values != null && values is HashMap<*, *>) {
                    map = values as HashMap<String, String>
                }
                CastError()
            } catch (e: Exception) {
            }
        }
        // 2. 默认方式没有获取到，逐个从 values 取值放入 map
        if (map.isEmpty()) {
            // Also reached when the ContentValues is truly empty; the loop then adds nothing and
            // an empty map is returned.
            for (key in contentValues.keySet()) {
                map[key] = contentValues.getAsString(key)
            }
        }
        return map
    }

    /**
     * On P and below the given map itself becomes the backing store, so later changes to it show
     * in the result. A null map gives empty ContentValues.
     */
    fun toContentValues(map: HashMap<String, String>?): ContentValues {
        val contentValues = ContentValues()
        // 1. 先给系统默认的 mValues 中设置
        if (map != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                val field = ContentValues::class.java.getDeclaredField("mValues")
                field.isAccessible = true
                field.set(contentValues, map)
            } catch (e: Exception) {
                StatServiceRegistry.service.e("IPCHelper", "getContentValueFromMap error", e)
            }
        }
        // 2. 默认方式没有设上，用 map 给 values 设值
        if (contentValues.size() == 0 && !map.isNullOrEmpty()) {
            // Only runs when the reflective set was skipped or failed, because a successful set of
            // a non-empty map makes size() non-zero.
            for (key in map.keys) {
                contentValues.put(key, map[key])
            }
        }
        return contentValues
    }
}
