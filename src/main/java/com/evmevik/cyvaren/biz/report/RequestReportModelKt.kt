/*
 * Formatting helpers that turn nullable flags, sizes and timestamp pairs into report strings, with
 * missing or non-positive input mapped to "0".
 */
@file:JvmName("RequestReportModelKt")

package com.evmevik.cyvaren.biz.report

import kotlin.math.max

internal fun boolFlagText(value: Boolean?): String = if (value == true) "1" else "0"

internal fun positiveLongString(value: Long?): String = if (value != null && value > 0L) value.toString() else "0"

internal fun elapsedMillis(startTime: Long?, endTime: Long?): Long {
    if (startTime == null || startTime <= 0L || endTime == null || endTime <= 0L) {
        return 0L
    }
    // A reversed pair, such as start 500 and end 400, is clamped to 0.
    return max(0L, endTime - startTime)
}
