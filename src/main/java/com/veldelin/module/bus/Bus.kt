/*
 * A channel of event live data that also holds the lifecycle owner its observers check.
 */
package com.veldelin.module.bus

import androidx.lifecycle.LifecycleOwner
import app.event2.Event

class Bus internal constructor() : BusMutableLiveData<Event?>() {

    internal lateinit var lifecycleOwner: LifecycleOwner
}
