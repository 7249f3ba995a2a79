/*
 * Maps each state to the observer callback it triggers: ON calls onActive, OFF calls onInactive.
 */
package lifecycle

/**
 * State of an [ObserverRegistry]; dispatch is what an observer is told on entering the state, and
 * INIT tells nothing.
 */
enum class LifecycleState(val dispatch: ((LifecycleObserver) -> Unit)?) {
    INIT(null),
    ON({ it.onActive() }),
    OFF({ it.onInactive() })
}
