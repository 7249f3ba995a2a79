/*
 * Keeps a process-wide owner active only while the UI is not in the foreground and either the
 * explicit-background flag or the alive check holds. An embedded ProcessStateBase evaluates these
 * conditions and activates or deactivates the owner. isActive refreshes that evaluation before
 * reading the inherited state, and a registration over three sources starts and stops it.
 */
package com.evmevik.goldeneye.lifecycle.owners

import com.evmevik.goldeneye.utils.buildTag
import lifecycle.ConditionalObserverRegistration
import lifecycle.MainThreadObserver
import lifecycle.ObserverConditions
import lifecycle.ObserverRegistry
import lifecycle.ProcessOwner

object ProcessExplicitBackgroundOwner : ObserverRegistry(), ProcessOwner {

    private val ownerName = buildTag("ProcessExplicitBackgroundOwner")
    private var startTime = currentTime()

    private val processState = object : ProcessStateBase(ownerName, startTime) {
        override fun evaluate(): Boolean {
            // Lazy delegates short-circuit the checks: the flag and alive checks run only when not
            // foreground, and the alive check only when the flag is false.
            val isForeground by lazy { ProcessUILifecycleOwner.isForeground() }
            val isExplicitBg by lazy { IdGenerator.isExplicitBackground() }
            val hasAlive by lazy { TraceLogger.isProcessAlive() }

            // Only the background branch activates and returns true; e.g. not foreground, flag
            // false, alive true gives activate and true.
            return when {
                isForeground -> triggerStart(this@ProcessExplicitBackgroundOwner).run {
                    false
                }

                isExplicitBg || hasAlive -> triggerStop(this@ProcessExplicitBackgroundOwner).run {
                    true
                }

                else -> triggerStart(this@ProcessExplicitBackgroundOwner).run {
                    false
                }

            }
        }
    }

    /**
     * Deactivates the owner; every branch returning false goes through here.
     */
    private fun triggerStart(owner: ProcessExplicitBackgroundOwner) {
        owner.deactivate()
    }

    private fun triggerStop(owner: ProcessExplicitBackgroundOwner) {
        owner.activate()
    }

    override fun isActive(): Boolean {
        // In the foreground the owner is deactivated without refreshing processState.
        return if (ProcessUILifecycleOwner.isForeground()) {
            deactivate()
            false
        } else {
            // we need to refresh the state before we check if the owner is active
            processState.refresh()
            super.isActive()
        }
    }

    init {
        val predicate =
            ObserverConditions.anyOf()

        // processState is started by onEnter and stopped by onExit for ProcessUILifecycleOwner,
        // IdGenerator and TraceLogger.
        object : ConditionalObserverRegistration(
            predicate,
            ProcessUILifecycleOwner,
            IdGenerator,
            TraceLogger
        ), MainThreadObserver {}.addObserver(object : MainThreadObserver {
            override fun onEnter() {
                processState.start()
            }

            override fun onExit() {
                processState.stop()
                // Stopping evaluation also leaves the owner deactivated.
                triggerStart(this@ProcessExplicitBackgroundOwner)
            }

        })
    }
}
