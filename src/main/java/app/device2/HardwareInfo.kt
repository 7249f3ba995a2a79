/*
 * Reads CPU and memory figures from Linux proc and sysfs text files. It falls back to an empty
 * string or zero when a file cannot be read.
 */
package app.device2

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import kotlin.math.ceil

object HardwareInfo {

    @JvmStatic
    var cpuCount = 1

    fun getCpuName(): String {
        try {
            val br = BufferedReader(FileReader("/proc/cpuinfo"))
            br.use {
                br.lineSequence().forEach { line ->
                    // Splits each line at its first colon and following whitespace and takes the
                    // value of the first line naming the CPU. "Processor\t: X" gives "X".
                    val parts = line.split(":\\s+".toRegex(), limit = 2)
                    // Only the first matching key counts, so when the file has several processor
                    // blocks the first one wins.
                    if (parts.size == 2 && parts[0].trim() in listOf("Processor", "model name", "Hardware")) {
                        return parts[1]
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getCpuFrequency(): Int {
        try {
            BufferedReader(FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")).use {
                it.readLine()?.run {
                    // Trims spaces and control characters before parsing. The file holds the first
                    // core's maximum frequency in kHz as one integer, for example 2841600, which
                    // is returned as is.
                    return trim { c -> c <= ' ' }.toInt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getRamSize(): Int {
        var memorySize: String? = null
        try {
            val reader = BufferedReader(
                FileReader("/proc/meminfo"),
                8192
            )
            // Reads only the first line, for example "MemTotal: 3809664 kB", whose second token is
            // the figure.
            val parts =
                reader.readLine().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            memorySize = parts[1]
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Converts kB to MB, rounding up: 3809664 / 1024 = 3720.375, which gives 3721.
        return if (memorySize != null) ceil(memorySize.toFloat() / 1024).toInt() else 0
    }
}
