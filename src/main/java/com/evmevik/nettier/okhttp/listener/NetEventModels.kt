/*
 * Formatting helpers for report values: durations and longs become 0 unless positive, and booleans
 * become "1" or "0".
 */
package com.evmevik.nettier.okhttp.listener

fun duration(startTime: Long, endTime: Long): Long = positiveDuration(startTime, endTime)

fun boolToString(value: Boolean?): String = boolToFlag(value)

fun optionalLongToString(value: Long?): String = positiveLongToString(value)

/**
 * Start 100 and end 250 give 150; a start of -1, or an end before the start, gives 0.
 */
fun positiveDuration(startTime: Long, endTime: Long): Long =
    if (startTime > 0 && endTime > 0) maxOf(0L, endTime - startTime) else 0L

fun boolToFlag(value: Boolean?): String = if (value == true) "1" else "0"

fun positiveLongToString(value: Long?): String = if (value != null && value > 0) value.toString() else "0"
