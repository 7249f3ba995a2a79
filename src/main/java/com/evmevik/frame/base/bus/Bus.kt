/*
 * An event bus built on BusMutableLiveData<Event>, with two helper observers. One forwards only
 * events whose flag matches and whose payload is non-null, casting the payload to the caller's
 * type. The other acts on the owner's ON_DESTROY: it removes the registered wrapper from the bus
 * and from its map, then detaches itself from the lifecycle.
 */
package com.evmevik.frame.base.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.livedata.Event

class Bus : BusMutableLiveData<Event>() {
    var owner: LifecycleOwner? = null

    private class ObserveObserver <T>(
        private val bus: Bus,
        private val flag: String,
        private val callback: (T) -> Unit,
    ) : Observer<Event> {
        override fun onChanged(value: Event) {
            // owner must be assigned before any event arrives, or the !! throws here.
            val owner = bus.owner!!
            val lifecycle = owner.lifecycle
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                if (value.flag == flag) {
                    val any: Any = value.any ?: return
                    callback(any as T)
                }
            }
        }
    }

    private class SubscribeObserver<T>(
        private val bus: BusMutableLiveData<T>,
        private val observer: Observer<T>,
        private val owner: LifecycleOwner,
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Uses the same hashCode key that BusMutableLiveData.observe stores the wrapper
                // under.
                val wrapper = bus.observers[observer.hashCode()]
                wrapper?.let {
                    bus.removeObserver(it)
                }

                bus.observers.remove(observer.hashCode())

                owner.lifecycle.removeObserver(this)
            }
        }

    }

}
