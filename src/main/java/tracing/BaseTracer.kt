/*
 * Shared base that lets each tracer switch on once through start() and run its onAlive hook.
 */
package tracing

import androidx.annotation.CallSuper
import com.evmevik.goldeneye.utils.AppLogger
import lifecycle.LifecycleListener

internal abstract class BaseTracer : LifecycleListener {
    @Volatile
    var alive = false

    override fun onStateChanged(live: Boolean) {}

    @Synchronized
    open fun start() {
        // The check-and-set runs under @Synchronized, so repeated start() calls run onAlive only
        // once.
        if (!alive) {
            alive = true
            onAlive()
        }
    }

    @CallSuper
    open fun onAlive() {
        AppLogger.logger.info(TAG, "[onAlive] %s")
    }

    companion object {
        private const val TAG = "Tracer"
    }

}
