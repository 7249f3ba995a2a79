package com.evmevik.frame.network.model

import com.evmevik.frame.base.live.Live

/**
 * stateLive and dataLive are separate observables from the value this NLive itself holds, so
 * observers pick which stream to watch.
 */
open class NLive<T>(value: T? = null) : Live<T>(value) {
    enum class State {
        LOADING, ERROR, SUCCESS, CANCEL
    }

    @JvmField
    val stateLive = Live<State>()

    @JvmField
    val dataLive = Live<Any>()

    /**
     * The last request error; kept until the next one replaces it.
     */
    @JvmField
    var error: Error? = null

    fun setError(error: Error) {
        this.error = error
    }

    fun setState(state: State) {
        stateLive.postValue(state)
    }
}
