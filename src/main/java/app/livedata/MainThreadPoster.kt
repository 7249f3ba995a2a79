/*
 * Sets MutableLiveData values on the main thread. A caller already on that thread assigns the
 * value directly; any other caller gets a Runnable queued on a lazily created main-looper Handler,
 * which applies the value later.
 */
package app.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object MainThreadPoster {
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private class SetValueTask<T>(private val data: MutableLiveData<T>, private val value: T) :
        Runnable {
        override fun run() {
            data.value = value
        }
    }

    fun <T> postValue(data: MutableLiveData<T>, value: T) {
        val task = SetValueTask(data, value)
        mainHandler.post(task)
    }

    fun <T> setValueOnMainThread(live: MutableLiveData<T>, value: T) {
        // This compares threads rather than loopers, so only the main thread itself takes the
        // synchronous path.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            live.value = value
        } else {
            postValue(live, value)
        }
    }
}
