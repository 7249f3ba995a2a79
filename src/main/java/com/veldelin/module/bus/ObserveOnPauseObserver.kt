/*
 * Hands an event's payload to callback only while the bus owner is exactly CREATED and the flag
 * equals tag. bus, tag and callback must be set before any event arrives.
 */
package com.veldelin.module.bus

import kotlin.jvm.functions.Function1
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.evmevik.common.ext.ExtensionsPlaceholder
import app.event2.Event

class ObserveOnPauseObserver<T> internal constructor() : Observer<Event?> {

    internal lateinit var bus: Bus
    internal lateinit var tag: String
    internal lateinit var callback: Function1<T, Unit>

    override fun onChanged(value: Event?) {
        handleEvent(value!!)
    }


    @Suppress("UNCHECKED_CAST")
    fun handleEvent(event: Event) {
        // The CREATED test already excludes DESTROYED. RESUMED or STARTED skip the event, and
        // CREATED delivers it.
        if (bus.lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED &&
                bus.lifecycleOwner.lifecycle.currentState == Lifecycle.State.CREATED &&
                event.flag == tag) {
            (event.any as? T)?.let { callback.invoke(it) }
            ExtensionsPlaceholder()
        }
    }
}
