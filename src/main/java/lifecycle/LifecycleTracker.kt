/*
 * Keeps the lifecycle config in a process-wide lazy singleton and hands the application to
 * ProcessUILifecycleOwner.
 */
package lifecycle

import android.app.Application
import com.evmevik.goldeneye.lifecycle.GoldenEyeLifecycleConfig
import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner

/**
 * Starts the process lifecycle tracking on the application.
 */
class LifecycleTracker private constructor() {
    /**
     * Volatile, so a config set by attach on one thread is seen by readers on other threads; it
     * stays null until attach runs.
     */
    @Volatile
    var config: GoldenEyeLifecycleConfig? = null
        private set

    fun attach(application: Application, config: GoldenEyeLifecycleConfig) {
        this.config = config
        ProcessUILifecycleOwner.attach(application)
    }

    companion object {
        val instance: LifecycleTracker by lazy { LifecycleTracker() }
    }
}
