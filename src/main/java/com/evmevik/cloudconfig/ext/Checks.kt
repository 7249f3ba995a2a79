/*
 * Guards that throw with the given message when a condition holds, and otherwise do nothing.
 */
package com.evmevik.cloudconfig.ext

/**
 * Throws IllegalArgumentException with msg when condition holds.
 */
fun throwIf(condition: Boolean, msg: String) {
    if (condition) throw IllegalArgumentException(msg)
}

/**
 * Throws IllegalStateException with msg when value is null.
 */
fun throwIfNull(value: Any?, msg: String) {
    if (value == null) throw IllegalStateException(msg)
}
