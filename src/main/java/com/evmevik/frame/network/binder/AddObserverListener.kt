package com.evmevik.frame.network.binder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class AddObserverListener : LifecycleEventObserver {

    // 观察者条目：所有者弱引用与回调lambda
    lateinit var entry: Pair<WeakReference<LifecycleOwner>?, (Any) -> Unit>

    //所有者引用
    lateinit var owner: LifecycleOwner

    //观察者实体
    lateinit var observer: Observer<Any>

    /**
     * Registered on the owner's lifecycle, so ON_DESTROY drops the entry and detaches itself;
     * entry, owner and observer must be set before any event arrives.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 观察到 owner 已销毁 把 entry 从观察者集合removed  避免内存泄漏
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing the weak reference first makes dispatch skip this entry even if removal
            // fails to match.
            entry.first?.clear()
            // 观察者集合 将监听者 从集合中移除  防止内存泄漏
            observer.observers.value.remove(entry)
            // Lifecycle Owner 也移除该LifecycleEventObserver  防止内存泄漏
            owner.lifecycle.removeObserver(this)
        }
    }

}
