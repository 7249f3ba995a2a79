/*
 * Callback that receives the new live state as a single boolean.
 */
package lifecycle

/**
 * Told when the state it follows turns live or not.
 */
interface LifecycleListener {
    fun onStateChanged(live: Boolean)
}
