/*
 * A LiveData that counts every set or post in a version and wraps each observer so that it
 * receives only values newer than its subscription. This skips the replay of the value already
 * held. Wrappers are stored in observers under the original observer's hash code, so that they can
 * be found for removal. Posts go through MainThreadPoster rather than super.postValue.
 */
package com.veldelin.module.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event2.MainThreadPoster
import java.lang.ref.WeakReference

open class BusMutableLiveData<T> : MutableLiveData<T>() {

    /**
     * Example: after two sets the version is 1, and a new wrapper copies 1. The replayed current
     * value is skipped because 1 < 1 fails, and the next set makes it 2, which is delivered.
     */
    private var version = -1
    val observers = HashMap<Int, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val customObserver = CustomObserver(observer, this)
        // Observers with equal hash codes share one map entry, and the later wrapper replaces the
        // earlier one.
        observers[observer.hashCode()] = customObserver
        super.observe(owner, customObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        val customObserver = CustomObserver(observer, this)
        observers[observer.hashCode()] = customObserver
        super.observeForever(customObserver)
    }

    override fun postValue(value: T) {
        // The version rises at posting time, before the value reaches the main thread.
        version++
        MainThreadPoster.dispatchValue(this, value)
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    class CustomObserver<T>(observer: Observer<in T>, private val live: BusMutableLiveData<*>) : Observer<T> {

        private val observerRef: WeakReference<Observer<in T>> = WeakReference(observer)
        private val observerHold: Observer<in T> = observer
        private var version = live.version

        override fun onChanged(value: T) {
            if (version < live.version) {
                // The wrapper also keeps a strong reference, so the observer stays reachable while
                // it is registered.
                observerRef.get()?.onChanged(value)
                version = live.version
            }
        }
    }
}
