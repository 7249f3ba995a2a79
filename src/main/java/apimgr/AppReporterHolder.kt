/*
 * Returns the AppReporter object itself, so every caller gets the same instance.
 */
package apimgr

import app.report.AppReporter

/**
 * Hands out the app's reporter of process, startup and device events.
 */
object AppReporterHolder {
    fun getAppReporter(): AppReporter = AppReporter
}
