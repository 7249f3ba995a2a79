@file:JvmName("AppContextGetter")

package com.veldelin.app

import android.content.Context

/**
 * The application context that App.onCreate stores in AppContextHolder.
 */
fun getAppContext(): Context = AppContextHolder.appContext
