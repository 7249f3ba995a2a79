/*
 * Each subclass instance creates a BusMutableLiveData during init and then discards it.
 */
package com.evmevik.frame.base.bus

abstract class LiveBus {
    init {
        BusMutableLiveData<Any>()
    }
}
