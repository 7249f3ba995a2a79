/*
 * Turns optional timestamps, flags and counts into report-ready values. durationBetween gives a
 * non-negative elapsed time or 0, and the text helpers render flags as "1"/"0" and counts as
 * digits or "0". The first three functions only forward.
 */
package net.obtedex

import kotlin.math.max

fun elapsedBetween(startTime: Long?, endTime: Long?): Long {
    return durationBetween(startTime, endTime)
}

fun toFlagText(flag: Boolean?): String {
    return booleanFlagText(flag)
}

fun toDurationText(duration: Long?): String {
    return positiveLongText(duration)
}

// Returns 0 unless both timestamps are set and positive; never negative.
fun durationBetween(startTime: Long?, endTime: Long?): Long {
    return if (startTime != null && startTime > 0 && endTime != null && endTime > 0) {
        // Clamps out-of-order timestamps: start 100, end 90 gives 0, not -10.
        max(0L, endTime - startTime)
    } else {
        0
    }
}

fun booleanFlagText(flag: Boolean?): String {
    return if (flag == true) "1" else "0"
}

/**
 * Null, zero and negative values all become "0".
 */
fun positiveLongText(value: Long?): String {
    return if (value != null && value > 0) value.toString() else "0"
}
