/*
 * Formats timings and flags as report strings: durations from two timestamps, booleans as "1"/"0",
 * longs with null or non-positive values as "0".
 */
package com.evmevik.nettier.okhttp.listener

import kotlin.math.max

internal fun durationBetween(startTime: Long, endTime: Long): Long {
    return calculateDuration(startTime, endTime)
}

internal fun boxedBooleanToText(value: Boolean?): String {
    return booleanToText(value)
}

internal fun boxedLongToText(value: Long?): String {
    return longToText(value)
}

internal fun calculateDuration(startTime: Long, endTime: Long): Long {
    // An unset timestamp gives 0 and a backward clock is clamped to 0; e.g. 1000 to 1250 gives
    // 250, while -1 to 1250 gives 0.
    return if (startTime > 0 && endTime > 0) max(0, endTime - startTime) else 0L
}

internal fun booleanToText(value: Boolean?): String {
    return if (value == true) "1" else "0"
}

internal fun longToText(value: Long?): String {
    return if (value == null || value <= 0L) "0" else value.toString()
}
