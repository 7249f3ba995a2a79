/*
 * Holds a process-wide Application reference; reading it before assignment throws.
 */
package app.netconfig

import android.app.Application

object AppContext {
    lateinit var application: Application
}
