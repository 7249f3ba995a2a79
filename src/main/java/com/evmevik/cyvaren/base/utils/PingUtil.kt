/*
 * Measures round-trip latency to a host by running the system ping binary and reading the reported
 * times from its text output. ping builds the command, reads all output, waits for the process
 * with waitFor and hands the text to parsePingOutput. Any failure in starting, reading or parsing
 * ends in Long.MAX_VALUE, so callers can treat that value as unreachable and compare results
 * directly.
 */
package com.evmevik.cyvaren.base.utils

import android.os.Build
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

object PingUtil {
    fun ping(address: String, timeoutMs: Int = 10000, count: Int = 3): Long {
        var latency: Long = Long.MAX_VALUE
        try {
            // -W is given in whole seconds, so timeoutMs is divided by 1000 with a floor of 1;
            // e.g. 10000 ms gives 10 and 500 ms gives 1.
            val pingCommand = String.format(
                Locale.US, "/system/bin/ping -c %d -W %d %s",
                count,
                max(1, timeoutMs / 1000),
                address
            )
            Log.d("PingUtil", "Executing ping command: $pingCommand")
            val process = Runtime.getRuntime().exec(pingCommand)

            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val output = StringBuilder()
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                output.append(line).append("\n")
            }
            reader.close()

            // Allows one extra second past timeoutMs; the exit code is not checked, and only the
            // output decides the result.
            waitFor(process, timeoutMs + 1000L, TimeUnit.MILLISECONDS)

            val result = output.toString()
            latency = parsePingOutput(result)
            Log.d("PingUtil", "ping result: $address -> $latency")
        } catch (e: Exception) {
            Log.e("PingUtil", "Ping failed: ${e.message}")
            latency = Long.MAX_VALUE
        }

        return latency
    }

    fun parsePingOutput(output: String): Long {
        try {
            Log.d("PingUtil", "Ping output: $output")

            // The second number of the summary line is the average; e.g. "min/avg/max/mdev =
            // 10.1/12.7/15.0/1.2" yields 12 after truncating to whole ms.
            val pattern = Pattern.compile("min/avg/max/mdev = [0-9.]+/([0-9.]+)/[0-9.]+/[0-9.]+")
            val matcher = pattern.matcher(output)

            if (matcher.find()) {
                val avgLatency = matcher.group(1)
                if (avgLatency != null) {
                    return avgLatency.toFloat().toLong()
                }
            }

            // Without a summary line, the per-reply times are averaged; e.g. 10.5 and 13.5 ms give
            // 12.
            val timePattern = Pattern.compile("time=([0-9.]+) ms")
            val timeMatcher = timePattern.matcher(output)
            var totalLatency = 0.0f
            var count = 0

            while (timeMatcher.find()) {
                val timeValue = timeMatcher.group(1) ?: "0.0"
                totalLatency += timeValue.toFloat()
                count++
            }

            if (count > 0) {
                val avgLatency = totalLatency / count
                return avgLatency.toLong()
            }

            // Reached only when no reply time was found.
            if (output.contains("100% packet loss")) {
                Log.d("PingUtil", "100% packet loss")
                return Long.MAX_VALUE
            }

            Log.d("PingUtil", "No ping times found in output")
        } catch (e: Exception) {
            Log.e("PingUtil", "Failed to parse ping output: ${e.message}")
        }

        // Output with no summary and no reply times counts the same as total loss.
        return Long.MAX_VALUE
    }

    /**
     * Blocks until the process exits or the timeout passes, and does not kill the process in
     * either case.
     */
    fun waitFor(process: Process, timeout: Long, unit: TimeUnit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Oreo and above
            process.waitFor(timeout, unit)
            return
        }

        //Pre-Oreo
        val startTime = System.nanoTime()
        var remaining = unit.toNanos(timeout)

        // Before API 26 there is no timed waitFor, so this polls exitValue, which throws
        // IllegalThreadStateException while the process runs, and sleeps at most 100 ms per turn;
        // e.g. with 30 ms left it sleeps 31 ms.
        do {
            try {
                process.exitValue()
                return
            } catch (ex: IllegalThreadStateException) {
                if (remaining > 0) Thread.sleep(
                    min(
                        TimeUnit.NANOSECONDS.toMillis(remaining) + 1,
                        100
                    )
                )
            }

            remaining = unit.toNanos(timeout) - (System.nanoTime() - startTime)
        } while (remaining > 0)
    }
}
