/*
 * Handles the SOLROVIK channel message by asking a bound SolrovikService, over a Messenger,
 * whether the device is a virtual app or an emulator. The answer is then forwarded as a
 * SOLROVIK_RESULT message and reported for statistics. handleMessage triggers connectAndCheck,
 * which binds once and keeps the binding. bound, messenger and connection hold that state between
 * calls, and disconnect releases it. The check request and its reply share the what code 1, and
 * the reply arrives on the main looper.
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
import com.lorvetor.feature_common_base.statistics.FlatStatisticsProxy
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.utils.ISPService
import com.veldelin.app.appContext
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler
import com.o2.main.proto.local.PbLocalSolrovikReq
import com.o2.main.proto.local.PbLocalSolrovikResultReq
import com.o2.main.proto.local.PbLocalSolrovikType
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class SolrovikHandler : IChannelMsgHandler {

    private val tag = "SolrovikHandler"

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_SOLROVIK
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // The caller is answered with null at once, before decoding, so it never waits for the
        // check; the real result travels later as a separate channel message.
        result.invoke(null)
        val req = PbLocalSolrovikReq.ADAPTER.decode(data)
        when (req.type){
            PbLocalSolrovikType.PbLocalSolrovikType_IS_VIRTUAL_EMULATOR -> {
                connectAndCheck()
            }
            else -> {
                //no op
            }
        }
    }

    /**
     * This value is used both as the request code sent to the service and as the reply code the
     * handler accepts.
     */
    private val checkMsgWhat = 1
    private val virtualKey = "resultVirtualApp"
    private val emulatorKey = "resultEmulator"


    private var bound = false
    private var messenger: Messenger? = null
    private var connection: ServiceConnection? = null

    /**
     * Unbinds only when a connection is live, and the connection object itself is kept.
     */
    fun disconnect() {
        if (bound) {
            connection?.let {
                appContext.unbindService(it)
            }
        }
        messenger = null
        bound = false
    }

    fun sendMessage(what: Int) {
        try {
            val msg: Message = Message.obtain(null, what)
            // A new Handler on the main looper is created for every request and becomes the reply
            // target through replyTo.
            val handler: Handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    when (msg.what) {
                        // The reply carries both flags; a missing key reads as false. They are
                        // forwarded as an SOLROVIK_RESULT channel message and reported for
                        // statistics.
                        checkMsgWhat -> {
                            val checkVirtual = msg.data.getBoolean(virtualKey)
                            val checkEmulator = msg.data.getBoolean(emulatorKey)
                            PLog.info(tag, "checkVirtual=> $checkVirtual, checkEmulator=>$checkEmulator")
                            ISPService.getService(ISPChannelMsg::class.java).sendMessage(
                                PbLocalMsgType.PbLocalMsgType_SOLROVIK_RESULT,
                                PbLocalSolrovikResultReq.Builder()
                                    .result(mapOf(virtualKey to "$checkVirtual", emulatorKey to "$checkEmulator"))
                                    .build()
                            )
                            // The spend times are read as strings and default to empty when the
                            // reply omits them.
                            val reporter = FlatStatisticsProxy.createReporter("solrovik_check_result")
                            reporter.addParam("checkVirtual", checkVirtual.toString())
                                .addParam("checkEmulator", checkEmulator.toString())
                                .addParam("virtual_on_time", msg.data.getString("virtualSpendTime", ""))
                                .addParam("emulator_on_time", msg.data.getString("emulatorSpendTime", ""))
                                .report()
                        }
                        else -> super.handleMessage(msg)
                    }
                }
            }
            msg.replyTo = Messenger(handler)
            // When no messenger is set, the send is skipped silently. Send failures, such as a
            // dead remote, are printed and ignored.
            messenger?.send(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun connectAndCheck() {
        // An existing binding is reused and the check is sent straight away.
        if (bound) {
            sendMessage(checkMsgWhat)
            return
        }
        connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // State is set before sending, because sendMessage reads messenger.
                messenger = Messenger(service)
                bound = true
                sendMessage(checkMsgWhat)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                messenger = null
                bound = false
            }
        }
        val intent = Intent(appContext, SolrovikService::class.java)
        // BIND_AUTO_CREATE starts the service if needed. The returned flag is only logged, and the
        // check itself is sent later from onServiceConnected.
        val bindServiceResult = appContext.bindService(intent, connection!!, Context.BIND_AUTO_CREATE)
        PLog.info(tag, "bindServiceResult=> $bindServiceResult")
    }
}
