package app.device

import com.veldelin.app.AppContextHolder

/**
 * Tells whether work meant for the visible app should be held back at the moment.
 */
object DeviceStateMonitor {
    /**
     * True until the app has come to the foreground, so events meant for the UI are dropped.
     */
    @JvmStatic
    fun isSuppressed(): Boolean = !AppContextHolder.foreground
}
