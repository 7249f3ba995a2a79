@file:JvmName("AppContexts")

package com.veldelin.app

import android.app.Application
import android.content.Context

/**
 * The application context that App.onCreate stores in AppContextHolder.
 */
val appContext: Context
    get() = AppContextHolder.appContext

/**
 * The running Application; App stores itself as the holder's context.
 */
fun application(): Application = AppContextHolder.appContext as Application
