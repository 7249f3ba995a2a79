/*
 * ready is set before resume, so a start called again from within a task takes the early branch;
 * setReady(false) sends the next start down the first path.
 */
package bootstrap

import android.content.Context
import startup.StartupTasks

/**
 * The startup bootstrap: start marks it ready and runs the queued startup tasks. Once ready, a
 * later init only resumes the tasks queued since.
 */
object Bootstrap {
    @Volatile
    private var ready = false

    fun isReady(): Boolean = ready

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun start(context: Context) {
        if (ready) {
            StartupTasks.resume()
            return
        }
        ready = true
        StartupTasks.resume()
    }
}
