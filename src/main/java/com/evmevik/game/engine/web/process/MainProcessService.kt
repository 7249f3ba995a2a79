/*
 * Bound service that returns IPCCommandsManager as its binder and records its own process id so
 * that manager can detect main-process calls.
 */
package com.evmevik.game.engine.web.process

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MainProcessService : Service() {
    companion object {
        var pid: Int = 0
        val processScope = CoroutineScope(Dispatchers.Default)
    }

    override fun onBind(intent: Intent): IBinder {
        pid = android.os.Process.myPid()
        return IPCCommandsManager
    }
}
