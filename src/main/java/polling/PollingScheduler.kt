/*
 * Tasks may be registered before or after start, because each round reads the current list. The
 * first round comes one interval after start, and the tasks run one after another on the timer's
 * single thread.
 */
package polling

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the registered polling tasks (keep-alive requests and the like) once per interval, on one
 * daemon timer started by start(); a task that throws is skipped until the next round.
 */
object PollingScheduler {

    private const val INTERVAL_MILLIS = 60_000L

    private val tasks = CopyOnWriteArrayList<Runnable>()

    private var timer: Timer? = null

    fun register(task: Runnable) {
        tasks.addIfAbsent(task)
    }

    fun unregister(task: Runnable) {
        tasks.remove(task)
    }

    @Synchronized
    fun start() {
        if (timer != null) return
        timer = Timer("polling", true).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // An exception escaping a TimerTask would end the Timer's thread and every
                    // later round with it.
                    tasks.forEach { runCatching { it.run() } }
                }
            }, INTERVAL_MILLIS, INTERVAL_MILLIS)
        }
    }

    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
