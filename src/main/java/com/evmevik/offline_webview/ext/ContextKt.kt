/*
 * Reports whether the app's manifest marks it debuggable, by testing the FLAG_DEBUGGABLE bit.
 */
package com.evmevik.offline_webview.ext

import android.content.Context
import android.content.pm.ApplicationInfo

fun Context.isDebuggable(): Boolean {
    return this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
