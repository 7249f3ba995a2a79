/*
 * Exposes the registry's active flag as isExplicitBackground and has no logic of its own beyond
 * that read.
 */
package com.evmevik.goldeneye.lifecycle.owners

import lifecycle.ObserverRegistry

/**
 * Active while the process is explicitly kept in the background (a foreground service or an
 * overlay window is shown); the monitors that see this activate and deactivate it.
 */
object IdGenerator : ObserverRegistry() {
    fun isExplicitBackground(): Boolean = isActive()
}
