/*
 * The value read from CommonPool.threadPool is discarded; only the access itself matters.
 */
package bgtask

import app.task.CommonPool

/**
 * The app's background work runs on the shared CommonPool; start creates the pool ahead of the
 * first task, off the startup path.
 */
object BackgroundTasks {
    fun start() {
        CommonPool.threadPool
    }
}
