/*
 * Holds the app context and startup state; check isAppContextReady first, because reading
 * appContext before it is assigned throws.
 */
package com.veldelin.app

import android.content.Context

object AppContextHolder {
    @JvmStatic
    lateinit var appContext: Context
    val isAppContextReady: Boolean
        get() = ::appContext.isInitialized
    var coldStartMillis: Long = 0
    var appStartMillis: Long = 0
    var foreground: Boolean = false
}
