package com.evmevik.goldeneye.lifecycle.owners

import lifecycle.LifecycleObserver
import lifecycle.LifecycleRegistry

/**
 * Every call forwards to one registry, fetched once when this object is first initialised.
 */
object ProcessLifecycleOwnerDelegate : LifecycleRegistry {
    private val delegate: LifecycleRegistry = ProcessLifecycleRegistry.registry()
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
