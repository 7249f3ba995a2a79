package com.evmevik.frame.base

import android.content.Context
import com.veldelin.app.AppContextHolder

/**
 * The application context, set by the Application at start.
 */
val appContext: Context
    get() = AppContextHolder.appContext
