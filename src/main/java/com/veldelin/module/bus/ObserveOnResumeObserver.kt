/*
 * Hands an event's payload to callback only while the bus owner is RESUMED and the event's flag
 * equals tag. Events arriving in any other state are dropped and are not kept for later delivery.
 */
package com.veldelin.module.bus

import kotlin.jvm.functions.Function1
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.evmevik.common.ext.ExtensionsPlaceholder
import app.event2.Event

class ObserveOnResumeObserver<T> internal constructor() : Observer<Event?> {

    internal lateinit var bus: Bus
    internal lateinit var tag: String
    internal lateinit var callback: Function1<T, Unit>

    override fun onChanged(value: Event?) {
        handleEvent(value!!)
    }


    @Suppress("UNCHECKED_CAST")
    fun handleEvent(event: Event) {
        if (bus.lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && event.flag == tag) {
            (event.any as? T)?.let { callback.invoke(it) }
            ExtensionsPlaceholder()
        }
    }
}
