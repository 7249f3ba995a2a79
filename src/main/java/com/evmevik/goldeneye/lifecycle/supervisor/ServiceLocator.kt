/*
 * A lazily created singleton that keeps the application and the supervisor config once start runs;
 * isStarted is whether a config has been stored.
 */
package com.evmevik.goldeneye.lifecycle.supervisor

import android.app.Application
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.buildTag

/**
 * Holds the process supervisor of this process once started; a second start is ignored.
 */
class ServiceLocator private constructor() {
    @Volatile
    var config: SupervisorConfig? = null
        private set

    @Volatile
    var application: Application? = null
        private set

    val isStarted: Boolean
        get() = config != null

    @Synchronized
    fun start(application: Application, config: SupervisorConfig) {
        // This check runs under the lock, so of two racing starts only the first stores its
        // values.
        if (isStarted) return
        this.application = application
        // config is written last, so a reader that sees isStarted true also sees application set.
        this.config = config
        AppLogger.i(TAG, "supervisor started: $config")
    }

    companion object {
        private val TAG = buildTag("Supervisor")

        val instance: ServiceLocator by lazy { ServiceLocator() }
    }
}
