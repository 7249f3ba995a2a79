/*
 * All state changes run on the GoldenEye handler thread: resume and pause post their work there,
 * and tick runs only there, so dataMap and periodStart need no lock. running is volatile so
 * isRunning can be read from other threads. The constructor registers for foreground changes.
 */
package timer

import android.os.Handler
import android.os.SystemClock
import com.evmevik.goldeneye.lifecycle.IAppForeground
import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner
import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread

/**
 * Samples every [intervalMillis] while running and summarises the samples of each [periodMillis]
 * period, both timed on the handler's own clock (uptime); the listener is also told when the app
 * moves between foreground and background.
 */
class PeriodicTimer<T>(
    private val intervalMillis: Long,
    private val periodMillis: Long,
    private val listener: OnStateListener
) : IAppForeground {

    interface OnStateListener {
        fun onStateChanged(isForeground: Boolean)

        fun collectMemoryInfo(dataMap: LinkedHashMap<String, Any>)

        fun summarizeMemory(dataMap: Map<String, Any>)
    }

    private val handler: Handler = GoldenEyeHandlerThread.getHandler()
    /**
     * Filled by collectMemoryInfo during one period and cleared once that period is summarised.
     */
    private val dataMap = LinkedHashMap<String, Any>()

    @Volatile
    private var running = false
    private var periodStart = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            listener.collectMemoryInfo(dataMap)
            // The check runs after collecting, so the sample that closes a period is in its
            // summary. With a 1000 ms interval and a 5000 ms period, six collect calls, at 0
            // through 5000 ms, go into the first summary.
            if (SystemClock.uptimeMillis() - periodStart >= periodMillis) {
                // A copy is handed over because dataMap is cleared right after.
                listener.summarizeMemory(LinkedHashMap(dataMap))
                dataMap.clear()
                periodStart = SystemClock.uptimeMillis()
            }
            // The next tick is timed from the end of this one, so each tick's own work time adds
            // to the interval.
            handler.postDelayed(this, intervalMillis)
        }
    }

    init {
        ProcessUILifecycleOwner.registerListener(this)
    }

    override fun onForeground(isForeground: Boolean) {
        listener.onStateChanged(isForeground)
    }

    fun isRunning(): Boolean = running

    /**
     * Starts sampling, or continues it after pause; a new period begins.
     */
    fun resume() {
        handler.post {
            // A second resume while running is ignored, so tick is never queued twice.
            if (running) return@post
            running = true
            periodStart = SystemClock.uptimeMillis()
            handler.post(tick)
        }
    }

    /**
     * Stops sampling; the samples of the unfinished period are dropped.
     */
    fun pause() {
        handler.post {
            running = false
            handler.removeCallbacks(tick)
            dataMap.clear()
        }
    }
}
