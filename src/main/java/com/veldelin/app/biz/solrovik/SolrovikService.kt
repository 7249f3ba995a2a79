/*
 * This bound service runs SolrovikLib checks on request and answers through the caller's replyTo
 * Messenger. Incoming messages reach SolrovikHandler on a dedicated HandlerThread, which launches
 * each supported request in a single-parallelism coroutine scope. handleMessageSuspend initializes
 * the library on the first request, times the checks and builds the reply Bundle. onDestroy
 * cancels the scope, drops queued messages and then quits the thread.
 */
package com.veldelin.app.biz.solrovik

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import com.solrovik.lib.SolrovikLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SolrovikService : Service() {


    private val virtualSpendTimeKey = "virtualSpendTime"
    private val emulatorSpendTimeKey = "emulatorSpendTime"


    /**
     * This must stay declared above solrovikHandler, because constructing the handler reads
     * connectionThread and the lazy field must already be set by then.
     */
    private val connectionThreadLazy = lazy { createConnectionThread() }
    /**
     * One-thread parallelism runs requests one at a time and in arrival order. This keeps the busy
     * check and init from racing and stops SolrovikLib calls from overlapping.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))


    /**
     * Client messages are dispatched on the connection thread's looper, not on the main thread.
     */
    private val solrovikHandler = SolrovikHandler(connectionThread.looper)
    private val messenger = Messenger(solrovikHandler)

    // 首次处理请求时初始化检测库，之后不再重复初始化。
    @Volatile
    var busy = false


    private fun createConnectionThread(): HandlerThread {
        return HandlerThread("SolrovikServiceConnectionThread").apply {
            start()
        }
    }


    private val connectionThread: HandlerThread
        get() = connectionThreadLazy.value

    /**
     * A missing replyTo or a failed send is only logged, and the computed result is discarded.
     */
    private fun sendReply(what: Int, replyMessenger: Messenger?, message: Message) {
        if (replyMessenger == null) {
            Log.w(TAG, "Missing replyTo for message what=$what, skip reply")
            return
        }
        try {
            replyMessenger.send(message)
        } catch (e: RemoteException) {
            Log.e(TAG, "Failed to send reply for message what=$what", e)
        }
    }

    private suspend fun handleMessageSuspend(what: Int, replyMessenger: Messenger?) {
        // These ensureActive checks stop the work between library calls once onDestroy cancels the
        // scope, so no reply follows destruction.
        currentCoroutineContext().ensureActive()
        if (!busy) {
            busy = true
            SolrovikLib.init(1)
            currentCoroutineContext().ensureActive()
        }
        when (what) {
            MSG_GET_INFO_SOLROVIK -> {
                val message = Message.obtain(null, MSG_GET_INFO_SOLROVIK)
                val bundle = Bundle()

                var startTime = System.currentTimeMillis()
                val resultVirtualApp = SolrovikLib.checkIsVirtualApp()
                currentCoroutineContext().ensureActive()

                // Elapsed milliseconds: a start time of 1000 and an end time of 1250 store "250".
                val endTime = System.currentTimeMillis() - startTime
                bundle.putBoolean(VIRTUAL_APP_KEY, resultVirtualApp)
                bundle.putString(virtualSpendTimeKey, endTime.toString())

                startTime = System.currentTimeMillis()
                val resultEmulator = SolrovikLib.checkIsEmulator()
                currentCoroutineContext().ensureActive()
                val endTime2 = System.currentTimeMillis() - startTime
                bundle.putBoolean(EMULATOR_KEY, resultEmulator)
                bundle.putString(emulatorSpendTimeKey, endTime2.toString())

                // These two checks run, but their results are not placed in the reply Bundle.
                SolrovikLib.checkIsDeviceCluster()
                currentCoroutineContext().ensureActive()
                SolrovikLib.checkIsCloudPhone()
                currentCoroutineContext().ensureActive()

                message.data = bundle
                sendReply(what, replyMessenger, message)
            }

            MSG_CHECK_ROOT -> {
                val message = Message.obtain(null, MSG_CHECK_ROOT)
                val bundle = Bundle()
                message.data = bundle
                currentCoroutineContext().ensureActive()
                sendReply(what, replyMessenger, message)
            }
        }
    }

    private inner class SolrovikHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_GET_INFO_SOLROVIK,
                MSG_CHECK_ROOT -> {
                    val what = msg.what
                    val replyMessenger = msg.replyTo
                    // what and replyTo are copied before launching because the Looper recycles the
                    // Message after handleMessage returns.
                    scope.launch {
                        handleMessageSuspend(what, replyMessenger)
                    }
                }

                else -> super.handleMessage(msg)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return messenger.binder
    }

    override fun onDestroy() {
        // Cancelling first makes running work stop at its next ensureActive; the queue is then
        // cleared so quitSafely has nothing left to dispatch.
        scope.cancel()
        solrovikHandler.removeCallbacksAndMessages(null)
        connectionThread.quitSafely()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SolrovikService"

        const val VIRTUAL_APP_KEY = "resultVirtualApp"
        const val EMULATOR_KEY = "resultEmulator"

        /**
         * These codes are shared with SolrovikMessageHandler, which sends them as Message.what and
         * matches replies on them.
         */
        const val MSG_GET_INFO_SOLROVIK = 1
        const val MSG_CHECK_ROOT = 2
    }


}
