/*
 * Formats the wall-clock time since a millisecond timestamp as zero-padded minutes and seconds.
 */
package com.veldelin.module.common.util

class StringUtil {
    companion object {

        fun formatElapsed(startAt: Long): String {
            // For example, 125000 ms elapsed gives 125 s, which prints as "02:05". Minutes are not
            // capped, so 100 minutes prints "100:00".
            val timePassed: Long = (System.currentTimeMillis() - startAt) / 1000
            val minutes: Long = timePassed / 60
            val seconds: Long = timePassed % 60

            val mm = if (minutes > 9) {
                minutes.toString()
            } else {
                "0$minutes"
            }

            val ss = if (seconds > 9) {
                seconds.toString()
            } else {
                "0$seconds"
            }

            return "${mm}:${ss}"
        }

    }
}
