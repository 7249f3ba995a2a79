/*
 * Listens on a Bus and hands an event's payload to callback when the event's flag equals tag and
 * the bus owner is not DESTROYED. bus, tag and callback must be set before the first event.
 */
package com.veldelin.module.bus

import kotlin.jvm.functions.Function1
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.evmevik.common.ext.ExtensionsPlaceholder
import app.event2.Event

class ObserveObserver<T> internal constructor() : Observer<Event?> {

    internal lateinit var bus: Bus
    internal lateinit var tag: String
    internal lateinit var callback: Function1<T, Unit>

    override fun onChanged(value: Event?) {
        // A null event fails at the !!.
        handleEvent(value!!)
    }


    @Suppress("UNCHECKED_CAST")
    fun handleEvent(event: Event) {
        if (bus.lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED && event.flag == tag) {
            (event.any as? T)?.let { callback.invoke(it) }
            ExtensionsPlaceholder()
        }
    }
}
