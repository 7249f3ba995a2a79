package flutter.channel

import app.device.PathUtil
import app.task.TaskScheduler
import channel.ChannelHandler
import channel.ChannelResult
import com.veldelin.app.AppContextHolder
import com.obnevik.AbsFfiChannelHandler
import com.o2.main.proto.local.PbLocalLogItem
import buildenv.DebugFlags
import devmode.DevSwitch
import java.io.IOException
import log.Logger
import logconfig.LogConfig

class LogHandler : AbsFfiChannelHandler(), ChannelHandler {

    private val channelName = "veldeLin_log"

    companion object {

        /**
         * One logger is shared by every LogHandler instance and both entry paths; it is built on
         * first use.
         */
        private val loggerHolder: Lazy<Logger> = lazy { createLogger() }

        /**
         * Off on devices where logging is shielded (AppInitHelper.initZLog); Flutter log lines are
         * then dropped on both entry paths.
         */
        @Volatile
        private var enabled = true

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun getLogger(): Logger {
            return loggerHolder.value
        }

        private fun createLogger(): Logger {
            // Debug builds log at level 1, release builds at level 3, so lower-level lines from
            // Flutter are dropped in release.
            val isPrint = DebugFlags.isDebug() || DevSwitch.isEnabled()
            val logPath = PathUtil.getLogDirPath(AppContextHolder.appContext)
            val logger = Logger()
            logger.setConfig(
                LogConfig.Builder()
                    .level(if (isPrint) 1 else 3)
                    .console(true)
                    .file(false)
                    .compress(false)
                    .dir(logPath)
                    .prefix("zalnerix")
                    .cacheDays(2)
                    .build()
            )
            return logger
        }

        private fun writeLogs(arguments: Any) {
            // Anything other than a list is ignored, and within a list non-String items are
            // skipped.
            if (!enabled || arguments !is List<*>) return
            for (item in arguments) {
                if (item is String) {
                    getLogger().info("Flutter", item)
                }
            }
        }
    }

    override fun handle(arguments: Any, result: ChannelResult?) {
        // Replies at once and writes on the background scheduler, so a large batch never blocks
        // the channel thread.
        result?.success(null)
        // Built here, on the channel (main) thread, so the xlog sink opens at once; built on the
        // background thread it opens later on the main thread and drops the batch meanwhile.
        getLogger()
        TaskScheduler.shared.execute { writeLogs(arguments) }
    }

    override fun getHandlerName(): String = channelName

    override fun method(): String = channelName

    @Throws(IOException::class)
    override fun onInvokeNoResult(data: ByteArray) {
        // Throws IOException on bytes that are not a valid log item; nothing is logged then.
        val item = PbLocalLogItem.ADAPTER.decode(data)
        // Items with an empty tag or empty text are dropped.
        if (enabled && item.tag.isNotEmpty() && item.text.isNotEmpty()) {
            getLogger().info(item.tag, item.text)
        }
    }
}
