/*
 * The runnable's exception is not caught: after the task removes itself, the exception still
 * reaches whoever called run.
 */
package app.task

/**
 * A tagged task as TaskScheduler keeps it while it is pending: it runs the wrapped runnable, then
 * removes itself from the scheduler, even when the runnable throws.
 */
class PendingTask(val tag: String, private val runnable: Runnable) : Runnable {
    override fun run() {
        try {
            runnable.run()
        } finally {
            TaskScheduler.removeTask(this)
        }
    }
}
