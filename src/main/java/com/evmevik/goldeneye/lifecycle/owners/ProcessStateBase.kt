/*
 * Base for a named process condition that caches evaluate()'s result while started. The three
 * synchronized calls keep started and state consistent, and readers on other threads see both
 * through volatile fields.
 */
package com.evmevik.goldeneye.lifecycle.owners

internal fun currentTime(): Long = System.currentTimeMillis()

/**
 * A process condition evaluated while started: start() evaluates it at once, refresh() again
 * while started, and stop() ends the evaluation.
 */
internal abstract class ProcessStateBase(val name: String, val startTime: Long) {
    @Volatile
    var started = false
        private set

    @Volatile
    var state = false
        private set

    abstract fun evaluate(): Boolean

    @Synchronized
    fun start() {
        started = true
        state = evaluate()
    }

    @Synchronized
    fun refresh() {
        if (started) state = evaluate()
    }

    @Synchronized
    fun stop() {
        // stop leaves state at its last value; after it, refresh no longer changes that value.
        started = false
    }
}
