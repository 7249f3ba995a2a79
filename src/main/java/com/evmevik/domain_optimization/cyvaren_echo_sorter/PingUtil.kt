package com.evmevik.domain_optimization.cyvaren_echo_sorter

import android.os.Build
import android.util.Log

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object PingUtil {
    private const val TAG = "PingUtil"

    /**
     * Pings a host using the system ping command and returns the average RTT in milliseconds.
     *
     * @param address Hostname or IP address to ping.
     * @param timeoutMs Timeout in milliseconds.
     * @param count Number of ICMP echo requests to send.
     * @return Average RTT in milliseconds, or Long.MAX_VALUE on failure.
     */
    fun pingHost(
        address: String,
        timeoutMs: Int = 10000,
        count: Int = 3
    ): Long {
        // Long.MAX_VALUE stays the result on any failure, so unreachable hosts sort after every
        // measured one.
        var avg = Long.MAX_VALUE

        try {
            // Convert timeout to seconds for ping's -W (per-packet timeout)
            val perPacketTimeout = maxOf(1, timeoutMs / 1000)
            val cmd = String.format(
                Locale.US,
                "/system/bin/ping -c %d -W %d %s",
                count,
                perPacketTimeout,
                address
            )
            Log.d(TAG, "Executing ping command: $cmd")
            // The single-string exec form splits on whitespace, so an address containing spaces
            // becomes extra ping arguments.
            val process = Runtime.getRuntime().exec(cmd)

            // Collect output from ping
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            // stdout is read to EOF before waiting, so a full output pipe cannot stall ping while
            // this thread waits on it.
            val lines = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                lines.append(line).append("\n")
            }
            reader.close()

            // Wait for ping to complete (with timeout)
            waitForProcess(process, timeoutMs + 1000L, TimeUnit.MILLISECONDS)

            // Parse the output for average RTT
            avg = parsePingOutput(lines.toString())

            Log.d(TAG, "ping result: $address -> $avg")
        } catch (e: Exception) {
            Log.e(TAG, "Ping failed: ${e.message}")
        }
        return avg
    }

    /**
     * Returns Long.MAX_VALUE when the address has no textual host form.
     */
    fun pingAddress(
        ipAddress: InetAddress,
        timeoutMs: Int = 10000,
        count: Int = 3
    ): Long {
        return ipAddress.hostAddress?.let {
            pingHost(it, timeoutMs, count)
        } ?: Long.MAX_VALUE
    }

    /**
     * Parses ping output to extract the average RTT in milliseconds.
     * Supports standard Linux ping output.
     */
    fun parsePingOutput(output: String): Long {
        return try {
            Log.d(TAG, "Ping output: $output")
            // Look for the statistics line: min/avg/max/mdev = x/y/z/w ms
            val statsRegex = Pattern.compile("min/avg/max/mdev = [0-9.]+/([0-9.]+)/[0-9.]+/[0-9.]+")
            val statsMatcher = statsRegex.matcher(output)

            if (statsMatcher.find()) {
                // toFloat then toLong truncates, so an average of 12.874 ms becomes 12.
                statsMatcher.group(1)?.let { return it.toFloat().toLong() }
            }
            // Fallback: parse individual time entries and calculate average
            val timeRegex = Pattern.compile("time=([0-9.]+) ms")
            val timeMatcher = timeRegex.matcher(output)

            var totalTime = 0f
            var count = 0

            // Used only when no summary line matched, e.g. when ping was cut off before printing
            // statistics.
            while (timeMatcher.find()) {
                timeMatcher.group(1)?.let { time ->
                    totalTime += time.toFloat()
                }
                count++
            }

            // Lines "time=10.5 ms" and "time=20.1 ms" give 30.6 / 2 = 15.
            if (count > 0) {
                (totalTime / count).toLong()
            } else {
                // Check for packet loss
                if (output.contains("100% packet loss")) {
                    Log.d(TAG, "100% packet loss")
                    Long.MAX_VALUE
                } else {
                    Log.d(TAG, "No ping times found in output")
                    Long.MAX_VALUE
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse ping output: ${e.message}")
            Long.MAX_VALUE
        }
    }

    /**
     * Wait for process with timeout.
     */
    fun waitForProcess(process: Process, timeout: Long, unit: TimeUnit) {
        // Process.waitFor(timeout, unit) exists only from API 26, so older devices poll exitValue,
        // which throws while the process runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val startTime = System.nanoTime()
            var rem = unit.toNanos(timeout)
            do {
                try {
                    process.exitValue()
                    return
                } catch (ignore: IllegalThreadStateException) {
                    // Sleeps at most 100 ms per poll, and no longer than the time remaining plus 1
                    // ms.
                    if (rem > 0L) Thread.sleep(
                        minOf(
                            TimeUnit.NANOSECONDS.toMillis(rem) + 1,
                            100L
                        )
                    )
                }
                // Remaining time is recomputed from the start, so the sleeps do not add up drift.
                rem = unit.toNanos(timeout) - (System.nanoTime() - startTime)
            } while (rem > 0)
        } else {
            process.waitFor(timeout, unit)
        }
    }
}
