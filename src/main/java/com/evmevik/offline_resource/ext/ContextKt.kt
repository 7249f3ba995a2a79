/*
 * Reports whether the app is debuggable by testing the FLAG_DEBUGGABLE bit in its application
 * flags.
 */
package com.evmevik.offline_resource.ext

import android.content.Context
import android.content.pm.ApplicationInfo

fun Context.isDebuggable(): Boolean {
    return 0 != (this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
}
