/*
 * Keeps a request's latest value, state and error in an NLive and forwards each update to the
 * matching observer. Every post method writes to live before dispatching, so all lateinit fields
 * must be assigned before the first post.
 */
package com.evmevik.frame.network.binder

import com.evmevik.frame.network.model.Error
import com.evmevik.frame.network.model.NLive

/**
 * 请求结果的中介，保存结果并通知观察者
 */
abstract class Binder<T> internal constructor() {

    lateinit var live: NLive<T?>

    @JvmField
    var processor: Processor<T?>? = null

    lateinit var stateObserver: Observer<NLive.State>

    lateinit var dataObserver: Observer<T?>

    lateinit var pairObserver: Observer<Pair<T?, T?>>

    lateinit var errorObserver: Observer<Error>

    fun getProcessor() = processor

    open fun clearProcessor() {
        processor = null
    }

    /**
     * 保存错误信息，并通知
     */
    fun postError(error: Error) {
        this.live.setError(error)
        this.errorObserver.dispatch(error)
    }

    /**
     * 保存状态，并通知
     */
    fun postState(state: NLive.State) {
        this.live.setState(state)
        this.stateObserver.dispatch(state)
    }

    /**
     * 保存结果，并通知
     */
    fun postValue(mergeValue: T?, netValue: T?) {
        this.live.value = mergeValue
        this.dataObserver.dispatch(mergeValue)
        // Pair observers receive (merged, network), which lets them tell the raw response apart
        // from the stored result.
        this.pairObserver.dispatch(mergeValue to netValue)
    }

    /**
     * 设置新旧数据的合并处理器
     * 新旧数据应该为同一类型的，例如List，Int等等
     */
    fun addProcessor(block: (T?, T?) -> T?) = apply {
        // apply returns this binder so calls can be chained. A later call replaces the earlier
        // processor.
        processor = object : Processor<T?> {
            override fun merge(old: T?, new: T?): T? {
                return block(old, new)
            }
        }
    }
}
