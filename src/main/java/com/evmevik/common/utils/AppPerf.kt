/*
 * Both scores are read fresh on every call. Memory comes from ActivityManager, and CPU from the
 * core count and each core's sysfs maximum frequency.
 */
package com.evmevik.common.utils

import android.app.ActivityManager
import android.content.Context
import java.io.File

/**
 * Rough performance levels of the device, 1 (low) to 3 (high), from its memory and CPU.
 */
object AppPerf {
    private const val GB = 1024L * 1024L * 1024L

    /**
     * Total memory: under 3 GB is 1, under 6 GB is 2, more is 3.
     */
    fun getRamLevel(context: Context): Int {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return when {
            info.totalMem < 3 * GB -> 1
            info.totalMem < 6 * GB -> 2
            else -> 3
        }
    }

    /**
     * Cores and top frequency: up to 4 cores or under 1.8 GHz is 1, under 2.4 GHz is 2, more is 3.
     */
    fun getCpuLevel(): Int {
        val cores = Runtime.getRuntime().availableProcessors()
        // Takes the highest maximum frequency across all cores, in kHz; an unreadable file counts
        // as 0, and zero cores also give 0.
        val maxKHz = (0 until cores).maxOfOrNull { cpu ->
            runCatching {
                File("/sys/devices/system/cpu/cpu$cpu/cpufreq/cpuinfo_max_freq").readText().trim().toLong()
            }.getOrDefault(0L)
        } ?: 0L
        return when {
            // A maxKHz of 0 means unknown and does not by itself lower the level. For example, 8
            // cores at 0 kHz reach the else branch and score 3, while 8 cores at 2,000,000 kHz
            // score 2.
            cores <= 4 || (maxKHz in 1 until 1_800_000) -> 1
            maxKHz in 1 until 2_400_000 -> 2
            else -> 3
        }
    }

    /**
     * The lower of the memory and CPU levels.
     */
    fun getDeviceRuntimeLevel(context: Context): Int = minOf(getRamLevel(context), getCpuLevel())
}
