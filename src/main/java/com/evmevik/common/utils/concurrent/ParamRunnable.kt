package com.evmevik.common.utils.concurrent

abstract class ParamRunnable<T> : Runnable {

    /**
     * Must be set before run; it is cast unchecked to T.
     */
    var value: T? = null

    // The value is handed over unchecked; a missing value is left to the handler
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        handle(value as T)
    }

    abstract fun handle(obj: T)
}
