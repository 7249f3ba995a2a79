/*
 * Exposes the registry's active flag as isProcessAlive and has no logic of its own beyond that
 * read.
 */
package com.evmevik.goldeneye.lifecycle.owners

import lifecycle.ObserverRegistry

/**
 * Active while the process has work that keeps it alive; whoever starts and ends that work
 * activates and deactivates it.
 */
object TraceLogger : ObserverRegistry() {
    fun isProcessAlive(): Boolean = isActive()
}
