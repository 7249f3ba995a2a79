/*
 * Serializable millisecond timestamp that derives microseconds and whole seconds from ms. Equality
 * and hash use only ms, and minus returns the gap between two timestamps as a Duration.
 */
package com.google.firebase.sessions

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.Serializable

@Serializable
internal class Time(val ms: Long) {
    val us = ms * 1000
    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    val seconds = ms / 1000
    fun minus(time: Time): Duration = (ms - time.ms).toDuration(DurationUnit.MILLISECONDS)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false
        return ms == other.ms
    }
    override fun hashCode() = ms.hashCode()
    override fun toString() = "Time(ms=$ms)"
}
