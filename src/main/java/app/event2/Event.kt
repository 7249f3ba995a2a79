/*
 * Mutable record pairing a string flag and an optional payload of any type with a timestamp.
 */
package app.event2

data class Event(
    var flag: String,
    var any: Any?,
    var timestamp: Long
)
