/*
 * Measures round-trip latency to an IP by running the system ping binary and parsing its text
 * output. The result is whole milliseconds, or Long.MAX_VALUE when nothing usable comes back.
 * measure delegates to ping, which builds the command, reads all of stdout, waits for the process
 * and hands the text to parsePingOutput. Every failure path, caught exceptions included, ends in
 * Long.MAX_VALUE instead of throwing, so callers compare against that value rather than catching.
 */
package com.evmevik.ip.optimization.utils

import android.os.Build
import android.util.Log
import app.service3.PingMeasurer
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

object PingProbe : PingMeasurer {
    override suspend fun measure(ip: String, timeoutMs: Int): Long {
        return ping(ip, timeoutMs)
    }

    fun parsePingOutput(output: String): Long {
        return try {
            Log.d("PingUtil", "Ping output: $output")

            // The summary average is used when present, e.g. "min/avg/max/mdev =
            // 10.1/12.7/15.0/2.0" yields 12.7, truncated to 12.
            val summaryPattern = Pattern.compile("min/avg/max/mdev = [0-9.]+/([0-9.]+)/[0-9.]+/[0-9.]+")
            val summaryMatcher = summaryPattern.matcher(output)
            if (summaryMatcher.find()) {
                summaryMatcher.group(1)?.let { return it.toFloat().toLong() }
            }

            val timePattern = Pattern.compile("time=([0-9.]+) ms")
            val timeMatcher = timePattern.matcher(output)
            var total = 0f
            var count = 0

            // With no summary line, per-reply times are averaged: time=10.5 ms and time=13.5 ms
            // give 24.0 / 2 = 12.
            while (timeMatcher.find()) {
                total += timeMatcher.group(1)?.toFloat() ?: 0f
                count++
            }

            // Both no-reply branches return the same value and differ only in their log line.
            return if (count > 0) (total / count).toLong() else run {
                if (output.contains("100% packet loss")) {
                    Log.d("PingUtil", "100% packet loss")
                    Long.MAX_VALUE
                } else {
                    Log.d("PingUtil", "No ping times found in output")
                    Long.MAX_VALUE
                }
            }
        } catch (e: Exception) {
            Log.e("PingUtil", "Failed to parse ping output: ${e.message}")
            Long.MAX_VALUE
        }
    }

    fun ping(ip: String, timeoutMs: Int = 10000, pingCount: Int = 3): Long {
        var latency = 0L

        try {
            // ping's -W takes seconds, so the millisecond timeout is integer-divided with a floor
            // of 1: 10000 gives 10, 500 gives 1.
            val pingTimeoutSec = max(1, timeoutMs / 1000)

            var command = "/system/bin/ping -c %d -W %d %s"
            command = String.format(Locale.US, command, pingCount, pingTimeoutSec, ip)

            Log.d("PingUtil", "Executing ping command: $command")

            val proc: Process = Runtime.getRuntime().exec(command)

            val reader = BufferedReader(InputStreamReader(proc.inputStream))
            val sb = StringBuilder()
            var line: String?

            while (reader.readLine().also { line = it } != null) {
                sb.append(line).append("\n")
            }
            reader.close()

            // Wait for the process to complete, with a timeout (the timeout is 1 second longer than the ping timeout)
            waitForProcess(proc, timeoutMs + 1000L, TimeUnit.MILLISECONDS)

            val output = sb.toString()
            // Stdout was read to end of stream before the wait, so the text is complete whatever
            // waitForProcess returned.
            latency = parsePingOutput(output)

            Log.d("PingUtil", "ping result: $ip -> $latency")
        } catch (e: Exception) {
            Log.e("PingUtil", "Ping failed: ${e.message}")
            latency = Long.MAX_VALUE
        }
        return latency
    }

    /**
     * Lower Android versions require adaptation
     */
    @Throws(InterruptedException::class)
    fun waitForProcess(proc: Process, timeout: Long, unit: TimeUnit) {
        // API 26 and above provide Process.waitFor with a timeout. Older versions poll exitValue,
        // which throws IllegalThreadStateException while the process is still running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            proc.waitFor(timeout, unit)
        } else {
            val startTime = System.nanoTime()
            var rem = unit.toNanos(timeout)
            do {
                try {
                    proc.exitValue()
                    return
                } catch (ex: IllegalThreadStateException) {
                    if (rem > 0) {
                        // Sleeps the remaining time plus 1 ms, capped at 100 ms, so the deadline
                        // is checked at least every 100 ms.
                        Thread.sleep(
                            min(
                                TimeUnit.NANOSECONDS.toMillis(rem) + 1,
                                100L
                            )
                        )
                    }
                }
                // Remaining time is recomputed from the start rather than decremented, so sleep
                // overshoot cannot extend the wait. When time runs out the method returns without
                // stopping the process.
                rem = unit.toNanos(timeout) - (System.nanoTime() - startTime)
            } while (rem > 0)
        }
    }
}
