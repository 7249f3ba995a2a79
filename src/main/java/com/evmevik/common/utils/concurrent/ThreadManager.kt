/*
 * Shared state read by PostRunnable and RealRunnable. backHandler stays null until assigned, which
 * disables the watchdog; pending is locked on itself.
 */
package com.evmevik.common.utils.concurrent

import android.os.Handler
import android.os.Looper

object ThreadManager {

    internal var mainHandler: Handler? = Handler(Looper.getMainLooper())
        private set
    internal var backHandler: HandlerEx? = null
    internal var debugMode = false

    class RunnableMap

    internal val pending: HashMap<Any, RunnableMap> = HashMap()


}
