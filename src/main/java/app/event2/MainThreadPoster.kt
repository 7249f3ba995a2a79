/*
 * Delivers values into MutableLiveData on the main thread. It sets them directly when already on
 * that thread and otherwise posts through a lazily created main-looper Handler.
 */
package app.event2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object MainThreadPoster {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun <T> postToMain(data: MutableLiveData<T>, value: T) {
        mainHandler.post { data.value = value }
    }

    fun <T> dispatchValue(live: MutableLiveData<T>, value: T) {
        // Setting LiveData.value from a background thread throws, so other threads must go through
        // the handler.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            live.value = value
        } else {
            postToMain(live, value)
        }
    }
}
