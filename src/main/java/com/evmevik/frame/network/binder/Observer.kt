/*
 * Keeps a lazily created list of callbacks, each paired with an optional weak owner reference.
 * dispatch hands a value to each callback whose owner is absent or not yet destroyed.
 */
package com.evmevik.frame.network.binder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class Observer<R> {

    internal val observers = lazy {
        arrayListOf<Pair<WeakReference<LifecycleOwner>?, (R) -> Unit>>()
    }

    // 分发方法
    fun dispatch(data: R) {
        // Checking first means dispatch never creates the list when nothing has registered.
        if (observers.isInitialized()) {
            for (observer in observers.value) {
                val ownerRef = observer.first

                if (ownerRef == null) {
                    //未绑定所有者 直接 invoke lambda
                    observer.second.invoke(data)
                    continue
                }

                // 弱引用还持有有效的 owner 对象
                ownerRef.get()?.let {
                    // 拿到 owner 的生命周期状态
                    it.lifecycle.takeIf { it.currentState != Lifecycle.State.DESTROYED }
                        // 生命周期状态判断为非销毁 invoke lambda
                        ?.let { observer.second.invoke(data) }
                }

            }
        }
    }
}
