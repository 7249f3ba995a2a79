/*
 * Both callbacks default to doing nothing, so implementers override only the one they need.
 */
package lifecycle

/**
 * Told when the registry it observes turns active or inactive.
 */
interface LifecycleObserver {
    fun onActive() {}

    fun onInactive() {}
}
