/*
 * Unhooks a bus observer when its owner is destroyed. On ON_DESTROY it removes the stored wrapper
 * from the live data, drops that map entry and unregisters itself from the owner.
 */
package com.veldelin.module.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.event2.Event

class SubscribeLifecycleObserver internal constructor() : LifecycleEventObserver {

    internal lateinit var owner: LifecycleOwner
    internal lateinit var liveData: BusMutableLiveData<Event?>
    internal lateinit var observer: Observer<Event?>


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_DESTROY) {
            // LiveData holds the wrapper, not the raw observer, so removal must go through the map
            // lookup.
            liveData.observers[observer.hashCode()]?.let { liveData.removeObserver(it) }
            liveData.observers.remove(observer.hashCode())
            owner.lifecycle.removeObserver(this)
        }
    }
}
