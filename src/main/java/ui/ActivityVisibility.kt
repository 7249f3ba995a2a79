/*
 * Volatile, so a read on any thread sees the latest setPaused value.
 */
package ui

/**
 * Whether the host activity is paused; set from its onPause and onResume.
 */
object ActivityVisibility {
    @Volatile
    var paused: Boolean = false
        private set

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }
}
