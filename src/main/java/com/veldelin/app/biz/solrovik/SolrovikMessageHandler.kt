/*
 * Handles a SOLROVIK channel request by answering the channel at once, decoding the request type
 * and asking SolrovikService, reached over a bound Messenger, to run the matching check.
 * bindAndCheck binds with BIND_AUTO_CREATE and sends the first request from onServiceConnected;
 * while bound, later requests go straight through requestCheck using the stored messenger.
 * requestCheck attaches a main-looper reply handler that turns the service's Bundle into a
 * SOLROVIK_RESULT message on CallMsgDispatcher and an analytics event. disconnect unbinds and
 * clears the shared messenger and bound flag, so the next request binds again.
 */
package com.veldelin.app.biz.solrovik

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import analytics.EventLogger
import app.util.LogUtils
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.app.AppContextHolder
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalSolrovikReq
import com.o2.main.proto.local.PbLocalSolrovikResultReq
import com.o2.main.proto.local.PbLocalSolrovikType
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class SolrovikMessageHandler : ChannelMsgHandler {

    private val tag = "SolrovikHandler"
    /**
     * The virtual/emulator request type maps to this code, so the service runs its combined
     * virtual-app and emulator checks.
     */
    private val defaultWhat = SolrovikService.MSG_GET_INFO_SOLROVIK
    /**
     * These keys must match the strings SolrovikService writes, or getBoolean silently returns false.
     */
    private val resultVirtualAppKey = "resultVirtualApp"
    private val resultEmulatorKey = "resultEmulator"

    /**
     * These fields are set from the main thread by the ServiceConnection callbacks and read by
     * callers of handleMessage.
     */
    private var serviceMessenger: Messenger? = null
    private var bound = false
    /**
     * Held so disconnect can pass the same ServiceConnection instance to unbindService; each new
     * bind replaces it.
     */
    private var serviceConnection: ServiceConnection? = null


    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_SOLROVIK
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // The channel callback is answered at once with no payload. Real results arrive later
        // through CallMsgDispatcher as SOLROVIK_RESULT.
        result.invoke(null)

        // If the payload is malformed, decode throws here, after the caller has already received
        // its null answer.
        val reqMessage = PbLocalSolrovikReq.ADAPTER.decode(data)
        // Only these two request types start a check; any other type causes no bind and no result.
        when (reqMessage.type) {
            PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR -> {
                bindAndCheck(defaultWhat)
            }

            PbLocalSolrovikType.PbLocalSolrovikType_IS_ROOT -> {
                bindAndCheck(SolrovikService.MSG_CHECK_ROOT)
            }

            else -> {}
        }
    }

    /**
     * unbindService is called only while bound, but the fields are reset in every case, so a later
     * bindAndCheck starts a fresh bind.
     */
    fun disconnect() {
        if (bound) {
            serviceConnection?.let { connection ->
                AppContextHolder.appContext.unbindService(connection)
            }
        }
        serviceMessenger = null
        bound = false
    }

    fun requestCheck(what: Int) {
        try {
            // The what code tells the service which check to run; it must be one of the two codes
            // SolrovikService accepts, or the service ignores it.
            val message = Message.obtain(null, what)
            // A new handler per call gives each request its own reply target; it runs on the main
            // looper, the same thread that sets the connection fields.
            val replyHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        SolrovikService.MSG_GET_INFO_SOLROVIK -> {
                            val resultVirtualApp = msg.data.getBoolean(resultVirtualAppKey)
                            val emulator = msg.data.getBoolean(resultEmulatorKey)
                            LogUtils.d(tag, "checkVirtual=> $resultVirtualApp, checkEmulator=>$emulator")
                            // The booleans travel as strings, so a true/false pair becomes the map
                            // {"resultVirtualApp" to "true", "resultEmulator" to "false"}.
                            ServiceLocator.requireService<CallMsgDispatcher>().send(
                                PbLocalMsgType.PbLocalMsgType_SOLROVIK_RESULT,
                                PbLocalSolrovikResultReq(
                                    mapOf(
                                        "resultVirtualApp" to "$resultVirtualApp",
                                        "resultEmulator" to "$emulator"
                                    )
                                )
                            )
                            EventLogger.newEvent("solrovik_check_result")
                                .addParameter("checkVirtual", "$resultVirtualApp")
                                .addParameter("checkEmulator", "$emulator")
                                .addParameter("virtual_on_time", msg.data.getString("virtualSpendTime", ""))
                                .addParameter("emulator_on_time", msg.data.getString("emulatorSpendTime", ""))
                                .send()
                        }

                        SolrovikService.MSG_CHECK_ROOT -> {
                            val checkRoot = msg.data.getBoolean("resultRoot")
                            ServiceLocator.requireService<CallMsgDispatcher>().send(
                                PbLocalMsgType.PbLocalMsgType_SOLROVIK_RESULT,
                                PbLocalSolrovikResultReq(mapOf("resultRoot" to "$checkRoot"))
                            )
                            LogUtils.d(tag, "checkRoot=> $checkRoot")
                            EventLogger.newEvent("solrovik_check_result")
                                .addParameter("checkRoot", "$checkRoot")
                                .send()
                        }

                        else -> super.handleMessage(msg)
                    }
                }
            }
            message.replyTo = Messenger(replyHandler)
            // If no connection exists yet, serviceMessenger is null and the message is dropped
            // without any error.
            serviceMessenger?.send(message)
        } catch (e: Exception) {
            // Any failure, such as a RemoteException from a dead service process, is only printed
            // and no result is sent.
            e.printStackTrace()
        }
    }

    private fun bindAndCheck(what: Int) {
        // While bound the request goes out immediately; otherwise it waits until the new
        // connection reports onServiceConnected.
        if (bound) {
            requestCheck(what)
            return
        }

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                serviceMessenger = Messenger(service)
                bound = true
                // what is captured from the bindAndCheck call that created this connection, so
                // that pending request is sent once the binder arrives.
                requestCheck(what)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // Clearing bound makes the next bindAndCheck create a new connection instead of
                // sending to a dead messenger.
                serviceMessenger = null
                bound = false
            }

        }
        val intent = Intent(AppContextHolder.appContext, SolrovikService::class.java)
        // If bindService returns false, no connection callback will follow and the request is
        // lost; the result is only logged.
        val bindServiceResult = AppContextHolder.appContext.bindService(
            intent,
            serviceConnection!!,
            Context.BIND_AUTO_CREATE
        )
        LogUtils.d(tag, "bindServiceResult=> $bindServiceResult")
    }
}
