/*
 * FLAG_DEBUGGABLE is one bit of applicationInfo.flags, so the AND is nonzero only when the app is
 * marked debuggable.
 */
package buildenv

import android.content.pm.ApplicationInfo
import com.veldelin.app.AppContextHolder

/**
 * Whether this is a debug build: the installed app is debuggable. False before the app context is
 * set.
 */
object DebugFlags {
    fun isDebug(): Boolean {
        if (!AppContextHolder.isAppContextReady) return false
        return (AppContextHolder.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
