/*
 * A data class holding one flag; isEnabled is false unless it is built with true.
 */
package com.evmevik.goldeneye.lifecycle.supervisor

/**
 * Options of the process supervisor; it is off unless enabled.
 */
data class SupervisorConfig(private val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}
