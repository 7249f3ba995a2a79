/*
 * Writes lines sent from Flutter to a file logger on a background executor, each tagged "Flutter";
 * the logger is built lazily on first write from debug and easter-egg state.
 */
package com.veldelin.app.biz.channel

import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.evmevik.zlog.config.ZLogConfig
import com.evmevik.zlog.impl.ZLogger
import com.veldelin.app.AppContextHolder
import com.veldelin.app.biz.easter_egg.EasterEggManager
import com.veldelin.module.common.util.FileUtil
import com.veldelin.module.config.isDebug
import java.io.File

/**
 * flutter日志输出
 *
 */
internal class LogChannelHandler : IMessageHandler {
    override fun handle(arguments: Any, result: MessageResult?) {
        // The reply goes out before logging starts, so Flutter never waits on the write; non-list
        // arguments and non-string items are dropped.
        result?.success(null)
        ExecutorUtils.execute {
            if (arguments is List<*>) {
                arguments.forEach {
                    if (it is String) {
                        logger.info("Flutter", it)
                    }
                }
            }
        }
    }

    override val handlerName: String get() {
        return "veldeLin_log"
    }

    private val logger: ZLogger by lazy {
        // Read once at first use, so enabling the easter egg later leaves this logger's level
        // unchanged.
        val debuggable = isDebug() || EasterEggManager.isEnabled()
        val path = "${FileUtil.getPrivateDirectory(AppContextHolder.appContext)}${File.separator}log"
        val config = ZLogConfig.Builder()
            .setLevel(if (debuggable) 1 else 3)
            .setConsoleEnabled(true)
            .setCompressEnabled(false)
            .setEnabled(true)
            .setPath(path)
            .setName("zalnerix")
            .setKeepDays(2)
            .build()
        ZLogger().apply {
            setConfig(config)
        }
    }
}
