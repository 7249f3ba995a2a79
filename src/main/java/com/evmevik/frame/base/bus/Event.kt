/*
 * Mutable data holder pairing a flag string with an optional payload and timestamp.
 */
package com.evmevik.frame.base.bus

data class Event(
    var flag: String = "",
    var any: Any? = null,
    var timestamp: Long = 0
)
