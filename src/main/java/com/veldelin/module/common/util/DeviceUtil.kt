/*
 * Reports device and app memory figures in megabytes and logs a detailed snapshot, getting the
 * host Context from ISPService on each call. A low-RAM result (below API N, or
 * ActivityManager.isLowRamDevice) is cached in lowRamDevice. Once that flag is set, both getters
 * return 0.0 without querying the system again.
 */
package com.veldelin.module.common.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService

object DeviceUtil {

    private val memoryInfo = ActivityManager.MemoryInfo()

    /**
     * Null until a check finds a low-RAM device and only ever set to true, so a device that is not
     * low-RAM is checked again on every call.
     */
    private var lowRamDevice: Boolean? = null

    /**
     * Total device RAM in MB: a totalMem of 4294967296 bytes gives 4096.0. It returns 0.0 on
     * low-RAM devices or when reading the memory info throws.
     */
    fun getTotalMemoryMb(): Double {
        var totalMem = 0.0
        lowRamDevice?.run {
            if (this) {
                return totalMem
            }
        }
        val activityManager = ISPService.getService(ISPHostApp::class.java).context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !activityManager.isLowRamDevice) {
            try {
                val mi = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(mi)
                totalMem = mi.totalMem.toDouble()
                PLog.e("DeviceUtil", "get memory info, total -> ${mi.totalMem}")
            } catch (e: Exception) {
                PLog.e("DeviceUtil", "get memory info exception, exception -> " + e.message)
                e.printStackTrace()
                return 0.0;
            }
        } else {
            PLog.e("DeviceUtil", "The device is low ram device.")
            lowRamDevice = true
            return totalMem;
        }
        return totalMem / 1024.0 / 1024.0
    }

    /**
     * Heap headroom left to this process in MB. For example, a 256 MB max heap with 96 MB
     * allocated and 16 MB of that free gives 256 − 80 = 176.0.
     */
    fun getFreeMemoryMb(): Double {
        lowRamDevice?.run {
            if (this) {
                return 0.0
            }
        }

        if (lowRamDevice == null) {
            val am = ISPService.getService(ISPHostApp::class.java).context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isLowRam = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || am.isLowRamDevice
            if (isLowRam) {
                lowRamDevice = true
                return 0.0
            }
        }
        // totalMemory minus freeMemory is the heap in use, so the result counts both the free
        // allocated heap and heap the process has not yet grown into.
        var hasFreeMemory = Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
        PLog.d("test", "free -> $hasFreeMemory")
        return hasFreeMemory / 1024.0 / 1024.0
    }


    /**
     * Logs in bytes the system total and available RAM, the low-memory flag and the same heap
     * figures as getFreeMemoryMb; any exception is logged, not thrown.
     */
    fun logMemoryInfo(){
        try {
            val am = ISPService.getService(ISPHostApp::class.java).context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memoryInfo)
            val sysTotalMemory = memoryInfo.totalMem
            val sysAvailMemory = memoryInfo.availMem
            val appMaxMemory: Long = Runtime.getRuntime().maxMemory()
            val appCurTotalMemory: Long = Runtime.getRuntime().totalMemory()
            val appCurFreeMemory: Long = Runtime.getRuntime().freeMemory()
            val appUsedMemory = appCurTotalMemory - appCurFreeMemory
            val appMaxFreeMemory = appMaxMemory - appUsedMemory
            PLog.i("sysTotalMem: ", sysTotalMemory.toString())
            PLog.i("sysAvailMem: ", sysAvailMemory.toString())
            PLog.i("lowMemory: ", memoryInfo.lowMemory.toString())
            PLog.i("appMaxMemory: ", appMaxMemory.toString())
            PLog.i("appCurTotalMemory: ", appCurTotalMemory.toString())
            PLog.i("appCurFreeMemory: ", appCurFreeMemory.toString())
            PLog.i("appUsedMemory: ", appUsedMemory.toString())
            PLog.i("totalFree: ", appMaxFreeMemory.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            PLog.i("memoryInfo error: ", e.toString())
        }
    }

}
