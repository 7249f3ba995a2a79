/*
 * Reports app heap headroom and total device RAM in megabytes, with both returning 0.0 on low-RAM
 * devices. The shared lowRamDevice flag starts as null and is only ever set to true. Once it is
 * true, both methods return 0.0 at once. While it is still null, each call asks ActivityManager
 * again.
 */
package app.device

import android.app.ActivityManager
import android.content.Context.ACTIVITY_SERVICE
import app.analytics.ContextHolder
import app.util.LogUtils
import com.evmevik.common.utils.ServiceLocator

object DeviceMemory {

    private var lowRamDevice: Boolean? = null

    private val memoryInfo = ActivityManager.MemoryInfo()

    /**
     * Headroom is the VM's maximum heap minus the bytes in use (total allocated minus free within
     * it). For example, max 256 MB, total 100 MB and free 20 MB give 256 - 80 = 176 MB.
     */
    fun getFreeAppMemoryMb(): Double {
        if (lowRamDevice == true) {
            return 0.0
        } else if (lowRamDevice == null) {
            val activityManager = ServiceLocator[ContextHolder::class.java].context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            if (activityManager.isLowRamDevice) {
                lowRamDevice = true
                return 0.0
            }
        }

        val appMaxMemory = Runtime.getRuntime().maxMemory()
        val appCurTotalMemory = Runtime.getRuntime().totalMemory()
        val appCurFreeMemory = Runtime.getRuntime().freeMemory()
        val appUsedMemory = appCurTotalMemory - appCurFreeMemory

        val memory = appMaxMemory - appUsedMemory
        LogUtils.info("DeviceUtil", "get memory free -> $memory, used -> $appUsedMemory, appMaxMemory -> $appMaxMemory, appCurTotalMemory -> $appCurTotalMemory, appCurFreeMemory -> $appCurFreeMemory")
        return memory / 1024.0 / 1024.0
    }

    fun getTotalSystemMemoryMb(): Double {
        if (lowRamDevice == true) {
            return 0.0
        }

        val activityManager = ServiceLocator[ContextHolder::class.java].context.getSystemService(ACTIVITY_SERVICE) as ActivityManager

        if (activityManager.isLowRamDevice) {
            LogUtils.info("DeviceUtil", "The device is low ram device.")
            lowRamDevice = true
            return 0.0
        }

        val totalMem: Long
        // Any failure of the memory query is logged and reported as 0.0, the same value a low-RAM
        // device gets, so callers cannot tell the two apart.
        try {
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            totalMem = info.totalMem
            LogUtils.info("DeviceUtil", "get memory info, total -> $totalMem")
        } catch (exception: Exception) {
            LogUtils.info("DeviceUtil", "get memory info exception, exception -> ${exception.message}")
            exception.printStackTrace()

            return 0.0
        }

        // totalMem is in bytes, and dividing twice by 1024 gives MiB, so 4294967296 bytes becomes
        // 4096.0.
        return totalMem / 1024.0 / 1024.0
    }
}
