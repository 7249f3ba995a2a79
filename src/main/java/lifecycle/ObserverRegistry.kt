/*
 * Keeps a set of lifecycle observers and a lifecycle state, and notifies every observer when
 * activate or deactivate changes that state. A newly added observer also gets the current state's
 * dispatch action, so late observers catch up. With dispatchOnMain, each delivery goes through
 * dispatchTo; without it, delivery runs on the calling thread inside the lock.
 */
package lifecycle

import java.util.concurrent.ConcurrentHashMap

open class ObserverRegistry @JvmOverloads constructor(val dispatchOnMain: Boolean = true) : LifecycleObserverRegistry {

    @Volatile
    var state = LifecycleState.INIT
    /**
     * Keys use the observer's equals, so wrappers that are equal by origin share one entry.
     */
    private val observers = ConcurrentHashMap<LifecycleObserver, ObserverWrapper>()
    @Synchronized
    override fun addObserver(observer: LifecycleObserver) {
        val current = observers[observer]
        if (current != null) {
            // An observer already present is only checked through attach(null), which throws for a
            // LifecycleBoundWrapper; it gets no second dispatch.
            current.attach(null)
        } else {
            observers[observer] = ObserverWrapper(observer, this@ObserverRegistry)
            if (dispatchOnMain) {
                // Only states that have a dispatch action notify the new observer.
                state.dispatch?.run {
                    dispatchTo(this, observer)
                }
            } else {
                state.dispatch?.invoke(observer)
            }
        }
    }

    @Synchronized
    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    override fun isActive() = state === LifecycleState.ON

    private fun dispatchToAll() {
        if (dispatchOnMain) {
            // The state is read once, so every observer gets the same action.
            val state = this@ObserverRegistry.state
            observers.forEach { (t, _) ->
                state.dispatch?.run {
                    dispatchTo(this, t)
                }
            }
        } else {
            observers.forEach { (t, _) ->
                state.dispatch?.invoke(t)
            }
        }
    }

    // Observers that ask for the main thread are posted there, all others run on the background executor.
    private fun dispatchTo(action: Function1<LifecycleObserver, Unit>, observer: LifecycleObserver) {
        if (observer is MainThreadObserver && observer.isDispatchOnMain) {
            AppExecutors.instance.mainHandler().post {
                invokeDispatch(action, observer)
            }
        } else {
            AppExecutors.instance.backgroundExecutor().execute(DispatchTask(action, observer))
        }
    }

    private fun invokeDispatch(action: Function1<LifecycleObserver, Unit>, observer: LifecycleObserver) {
        action.invoke(observer)
    }

    private class DispatchTask(val action: Function1<LifecycleObserver, Unit>, val observer: LifecycleObserver) :
        Runnable {
        override fun run() {
            action.invoke(observer)
        }

        override fun toString(): String {
            return observer.toString()
        }
    }

    @Synchronized
    fun deactivate() {
        // A repeated deactivate sends nothing.
        if (state === LifecycleState.OFF) return
        state = LifecycleState.OFF
        dispatchToAll()
    }

    @Synchronized
    fun activate() {
        if (state === LifecycleState.ON) return
        state = LifecycleState.ON
        dispatchToAll()
    }

}
