/*
 * Measures round-trip latency to a host by running the system ping binary and reducing its text
 * output to a single whole-millisecond number. pingHost builds the command, drains the process's
 * standard output, then waits for exit through waitForProcess before passing the collected text to
 * parsePingOutput. Every failure, whether in running or in parsing, yields Long.MAX_VALUE, so a
 * smaller result always means a faster reply.
 */
package app.net2

import android.os.Build
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.min

object PingUtil {

    fun pingHost(address: String, timeout: Int = 10000, count: Int = 3): Long {
        return try {
            // The -W argument is in whole seconds: a timeout of 10000 gives 10, and anything under
            // 1000, such as 500, would truncate to 0, so it is raised to 1.
            val cmd = String.format(Locale.US, "/system/bin/ping -c %d -W %d %s", count, (timeout / 1000).coerceAtLeast(1), address)
            Log.d("PingUtil", "Executing ping command: $cmd")
            val process = Runtime.getRuntime().exec(cmd)
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line).append("\n")
            }
            reader.close()
            // Standard output has already been read to its end, so the process does not sit on a
            // full stdout pipe; the wait then allows one second more than the ping timeout.
            waitForProcess(process, timeout + 1000L, TimeUnit.MILLISECONDS)

            val output = sb.toString()
            val res = parsePingOutput(output)
            Log.d("PingUtil", "ping result: $address -> $res")
            res
        } catch (e: Exception) {
            Log.e("PingUtil", "Ping failed: ${e.message}")
            Long.MAX_VALUE
        }
    }

    /**
     * Prefers the summary average, so 12.123/15.456/18.789/2.345 gives 15 after truncation;
     * otherwise it averages the per-reply time= values, so 10.5 and 20.1 give 15.3, returned as
     * 15.
     */
    fun parsePingOutput(output: String): Long {
        return try {
            Log.d("PingUtil", "Ping output: $output")
            // Linux/Android ping output format: min/avg/max/mdev = 12.123/15.456/18.789/2.345 ms
            // We want to extract the avg value
            val avgPattern = Pattern.compile("min/avg/max/mdev = [0-9.]+/([0-9.]+)/[0-9.]+/[0-9.]+")
            val avgMatcher = avgPattern.matcher(output)
            if (avgMatcher.find()) {
                avgMatcher.group(1)?.let { return it.toFloat().toLong() }
            }
            
            // Alternative pattern for individual ping times
            val pattern = Pattern.compile("time=([0-9.]+) ms")
            val matcher = pattern.matcher(output)
            var total = 0f
            var cnt = 0
            while (matcher.find()) {
                matcher.group(1)?.toFloat()?.let { 
                    total += it 
                }
                cnt++
            }
            
            if (cnt > 0) {
                val avg = total / cnt
                return avg.toLong()
            }
            
            // Check for packet loss
            if (output.contains("100% packet loss")) {
                Log.d("PingUtil", "100% packet loss")
                return Long.MAX_VALUE
            }
            
            Log.d("PingUtil", "No ping times found in output")
            Long.MAX_VALUE
        } catch (e: Exception) {
            Log.e("PingUtil", "Failed to parse ping output: ${e.message}")
            Long.MAX_VALUE
        }
    }

    fun waitForProcess(process: Process, timeout: Long, unit: TimeUnit) {
        // Before API 26, Process has no timed waitFor, so exit is polled: exitValue throws while
        // the process is still running, and each retry sleeps for the smaller of 100 ms and the
        // remaining time plus one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val startTime = System.nanoTime()
            var rem = unit.toNanos(timeout)

            do {
                try {
                    process.exitValue()
                    return
                } catch (ignore: IllegalThreadStateException) {
                    if (rem > 0) Thread.sleep(min(TimeUnit.NANOSECONDS.toMillis(rem) + 1, 100L))
                }
                rem = unit.toNanos(timeout) - (System.nanoTime() - startTime)
            } while (rem > 0)
            return
        }
        process.waitFor(timeout, unit)
    }
}
