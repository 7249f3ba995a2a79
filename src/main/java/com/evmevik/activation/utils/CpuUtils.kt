/*
 * Reads hardware facts from Linux proc and sysfs files: the text after the first colon on the
 * first line of /proc/cpuinfo, cpu0's maximum frequency in kHz, and total memory rounded up to
 * whole MB. On error each method prints the stack trace and returns null, 0 or "0".
 */
package com.evmevik.activation.utils

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.regex.Pattern
import kotlin.math.ceil

object CpuUtils {

    /**
    * 获取 CPU 型号
     */
    fun getCpuName(): String? {
        var fr: FileReader? = null
        var brd: BufferedReader? = null
        try {
            fr = FileReader("/proc/cpuinfo")
            brd = BufferedReader(fr)
            val line = brd.readLine() // 读取一行
            // The pattern splits once at the colon and its following whitespace; "Processor :
            // AArch64 rev 4" gives "AArch64 rev 4".
            val pairs = Pattern.compile(":\\s+").split(line, 2)
            return pairs[1]
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                brd?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
    * 获取最大 CPU 频率 KHz
     */
    fun getMaxCpuFreq(): Int {
        var result = 0
        var fr: FileReader? = null
        var brd: BufferedReader? = null
        try {
            // kHz
            fr = FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
            brd = BufferedReader(fr)
            val line = brd.readLine()
            // Trims spaces and control characters; text that is not a number throws, and the broad
            // catch leaves result at 0.
            result = line.trim { it <= ' ' }.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                brd?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 获取系统总内存 MB
     */
    fun getTotalMemoryMb(): String{
        var memInfo: String? = null
        try {
            //系统内存信息文件
            val path = "/proc/meminfo"
            val fr = FileReader(path)
            val br = BufferedReader(fr, 8192)
            //读取meminfo第一行，系统总内存大小
            memInfo = Pattern.compile("[^0-9]+").split(br.readLine())[1]
            br.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Example: 3882164 / 1024 = 3791.18, rounded up to 3792; if parsing failed, "0" is
        // returned.
        return (if (memInfo != null) ceil(memInfo.toFloat() / 1024.toDouble()).toInt() else 0).toString()
    }
}
