/*
 * A MutableLiveData that suppresses replay of values set before an observer subscribed. Each
 * observer is wrapped in CustomObserver, which snapshots the bus version at wrapping time and
 * forwards a value only after the version has advanced. The wrappers are also kept in observers,
 * keyed by the original observer's hashCode.
 */
package com.evmevik.frame.base.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.MainThreadPoster

open class BusMutableLiveData<T> : MutableLiveData<T>() {
    private var version = -1
    val observers = HashMap<Int, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = CustomObserver(observer, this)
        observers[observer.hashCode()] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = CustomObserver(observer, this)
        observers[observer.hashCode()] = wrapper
        super.observeForever(wrapper)
    }

    override fun postValue(value: T) {
        version++
        MainThreadPoster.setValueOnMainThread(this, value)
    }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    class CustomObserver<T>(
        private val observer: Observer<in T>,
        private val live: BusMutableLiveData<*>,
    ) : Observer<T> {
        private var version = live.version
        override fun onChanged(value: T) {
            // For example, two values set give version 1; a new wrapper snapshots 1, so the
            // replayed value is skipped, and the next setValue, at version 2, is forwarded.
            if (version < live.version) {
                observer.onChanged(value)
                version = live.version
            }
        }
    }
}
