/*
 * Tells whether the app's own ApplicationInfo carries the debuggable flag bit.
 */
package app.debug

import android.content.Context
import android.content.pm.ApplicationInfo

internal val Context.isDebuggable: Boolean
    get() = 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
