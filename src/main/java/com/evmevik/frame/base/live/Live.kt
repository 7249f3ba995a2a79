/*
 * A MutableLiveData with an optional start value, set directly on the main thread but posted from
 * other threads, so observers see it later.
 */
package com.evmevik.frame.base.live

import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.MutableLiveData

@SuppressLint("CheckResult")
open class Live<T>(private val initValue: T? = null) : MutableLiveData<T>() {
    init {
        if (null != initValue) {
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                this.value = initValue
            } else {
                postValue(initValue)
            }
        }
    }
}
