/*
 * Both fields are @Volatile, so a write on one thread is seen by others; they start at 0 and false
 * in every process.
 */
package app.state

/**
 * What the app reporter remembers for this process: when the periodic alive event last went out
 * and whether the device level was reported.
 */
object ReportState {
    @Volatile
    var lastAliveTime: Long = 0L

    @Volatile
    var deviceLevelReported: Boolean = false
}
