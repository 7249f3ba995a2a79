/*
 * Answers memory queries over the channel and can also send memory requests the other way.
 * handleMessage decodes the request type. Type 0 returns free app memory and type 1 total system
 * memory, both in the response's first field. Type 4 returns this process's memory in the second
 * field with the first set to 0.0, and any other type gets null.
 */
package com.veldelin.module.service.channel_msg.handler

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics.ContextHolder
import app.device.DeviceMemory
import channel3.CallMsgDispatcher
import com.evmevik.common.utils.ProcessUtils
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMemoryReq
import com.o2.main.proto.local.PbLocalMemoryResp
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class MemoryInfoHandler : ChannelMsgHandler {
    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalMemoryReq.ADAPTER.decode(data)
        when (req.type) {
            0 -> {
                result(PbLocalMemoryResp(DeviceMemory.getFreeAppMemoryMb(),0).encodeByteString().toByteArray())
            }
            4 -> {
                result(PbLocalMemoryResp(0.0,ProcessUtils.getProcessMemory(context)).encodeByteString().toByteArray())
            }
            1 -> {
                result(PbLocalMemoryResp(DeviceMemory.getTotalSystemMemoryMb(),0).encodeByteString().toByteArray())
            }
            else -> {
                result(null)
            }
        }
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_MEMORY_INFO
    }


    /**
     * With PUBLICATION, several threads may call createContext at once, but only the first value
     * stored is kept and returned to all of them.
     */
    private val context : Context by lazy(LazyThreadSafetyMode.PUBLICATION) { createContext() }

    companion object{

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Posts the dispatch to the main thread and ignores whatever response comes back.
         */
        fun requestMemoryInfo(type:Int,level:Int){
            mainHandler.post {
                ServiceLocator.service(CallMsgDispatcher::class.java)
                    .dispatch(PbLocalMsgType.PbLocalMsgType_MEMORY_INFO,
                        PbLocalMemoryReq(type,level),
                        PbLocalMemoryResp()) { _->

                    }
            }
        }



        private  fun createContext(): Context = ServiceLocator.service(ContextHolder::class.java).getContext()
    }
}
