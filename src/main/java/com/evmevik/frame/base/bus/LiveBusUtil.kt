/*
 * Applies LiveData values on the main thread, using one main-looper Handler that is created on
 * first use.
 */
package com.evmevik.frame.base.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object LiveBusUtil {

    private val sMainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getMainHandler() = sMainHandler

    fun <T> postValue(data: MutableLiveData<T>, value: T) {
        // Always posts, even from the main thread, so the value lands on a later loop turn.
        getMainHandler().post { data.value = value }
    }

    fun <T> setValue(live: MutableLiveData<T>, value: T) {
        // On the main thread the value is set at once; from other threads it is posted.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            live.value = value
        } else {
            postValue(live, value)
        }
    }
}
