/*
 * init is synchronized, so racing first calls store exactly one config; config is volatile, so
 * readers see it without locking.
 */
package trace

import android.util.Log
import app.config4.ReportConfig

/**
 * Trace reporting for the processes other than the main one; init keeps the first config given,
 * later calls are ignored.
 */
object TraceManager {
    @Volatile
    var config: ReportConfig? = null
        private set

    @Synchronized
    fun init(config: ReportConfig) {
        if (this.config != null) return
        this.config = config
        Log.i("TraceManager", "init")
    }
}
