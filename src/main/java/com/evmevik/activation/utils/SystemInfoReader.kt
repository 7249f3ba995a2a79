/*
 * Reads hardware details from Linux proc and sysfs files: a CPU model string, the maximum
 * frequency of cpu0, and total memory in MB. Each reader handles errors itself and falls back to
 * null, 0 or "0" respectively.
 */
package com.evmevik.activation.utils

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.regex.Pattern
import kotlin.math.ceil

object SystemInfoReader {
    var defaultValue: Int = 1

    fun readCpuModel(): String? {
        var cpuModel: String?
        try {
            BufferedReader(FileReader("/proc/cpuinfo")).use { reader ->
                cpuModel = reader.lineSequence()
                    .map { it.split(""":\s+""".toRegex(), limit = 2) }
                    .firstOrNull { parts ->
                        val key = parts[0].trim()
                        // Matches "model name" or "Hardware", or a "Processor" key in any case
                        // whose value is not an integer; "processor : 0" is skipped because its
                        // value parses as 0.
                        parts.size == 2 && (key == "model name" || key == "Hardware" ||
                                (key.equals("Processor", true) && parts[1].trim().toIntOrNull() == null))
                    }?.get(1)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            cpuModel = null
        }

        return cpuModel
    }

    fun readMaxCpuFreq(): Int {
        var freq = 0
        try {
            // Returns the raw first line of the file as an integer, which the kernel reports in
            // kHz; any read or parse error leaves 0.
            BufferedReader(FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")).use { br -> freq = br.readLine().trim { it <= ' ' }
                .toInt() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return freq
    }

    fun readTotalMemoryMb(): String {
        var memTotal: String? = null
        try {
            // Splitting the first meminfo line on runs of non-digits gives an empty first piece
            // and the kB figure second, e.g. "MemTotal: 3895232 kB" gives "3895232".
            BufferedReader(FileReader("/proc/meminfo"), 8192).use { reader -> memTotal = Pattern.compile("[^0-9]+").split(reader.readLine())[1] }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The kB value is rounded up to whole MB, e.g. 3895232 / 1024 = 3803.94, which becomes
        // 3804.
        val memMb = memTotal?.let { ceil(it.toFloat() / 1024.0).toInt() } ?: 0
        return memMb.toString()
    }
}
