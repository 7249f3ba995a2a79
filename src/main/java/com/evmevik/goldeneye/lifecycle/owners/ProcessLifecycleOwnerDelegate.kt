/*
 * Exposes ProcessUILifecycleOwner as a separate LifecycleObserverRegistry singleton, forwarding
 * observer adds, removals and the active check to it unchanged.
 */
package com.evmevik.goldeneye.lifecycle.owners

import lifecycle.LifecycleObserver
import lifecycle.LifecycleObserverRegistry

object ProcessLifecycleOwnerDelegate : LifecycleObserverRegistry {
    private val delegate: LifecycleObserverRegistry = ProcessUILifecycleOwner
    override fun addObserver(observer: LifecycleObserver) {
        delegate.addObserver(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        delegate.removeObserver(observer)
    }

    override fun isActive(): Boolean {
        return delegate.isActive()
    }

}
