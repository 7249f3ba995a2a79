/*
 * The queue is guarded by its own monitor, so add may be called from any thread; a task added
 * while resume is running waits for the next resume.
 */
package startup

import android.util.Log

/**
 * Startup work queued until the bootstrap is ready. resume runs what is queued, in order, each
 * task once; a task that throws is logged and the rest still run.
 */
object StartupTasks {
    private val pending = ArrayList<Runnable>()

    fun add(task: Runnable) {
        synchronized(pending) { pending.add(task) }
    }

    fun resume() {
        val tasks = synchronized(pending) {
            // Snapshot and clear under the lock, then run outside it, so a slow task never blocks
            // add.
            ArrayList(pending).also { pending.clear() }
        }
        for (task in tasks) {
            try {
                task.run()
            } catch (e: Exception) {
                Log.e("StartupTasks", "startup task failed", e)
            }
        }
    }
}
