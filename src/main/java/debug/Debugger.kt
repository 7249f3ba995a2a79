/*
 * One process-wide flag; @Volatile makes a write visible to other threads at once.
 */
package debug

/**
 * Whether the crash reporting runs in debug mode; set from GoldenEye when the gaze starts.
 */
object Debugger {
    @Volatile
    var debug: Boolean = false
}
