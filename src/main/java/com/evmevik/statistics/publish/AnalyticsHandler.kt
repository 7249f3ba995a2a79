/*
 * Runs on the statistics worker thread and routes each queued message by its code. Log data and
 * flush requests go either to StatManager in this process or, when multi-process mode is on and
 * this is not the main process, to the main process through content-provider inserts. Validate and
 * quality-test messages always call StatManager directly, and the quality test also queues the
 * next one, which forms a repeating loop.
 */
package com.evmevik.statistics.publish

import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evmevik.common.ext.CastError
import com.evmevik.statistics.ConfigHolder
import com.evmevik.statistics.utils.ProcessUtils
import com.evmevik.statistics.utils.StatisticsUtils

internal class AnalyticsHandler(looper: Looper) : Handler(looper) {

    /**
     * Returns false until ConfigHolder is initialized, so logs that arrive that early are handled
     * locally rather than forwarded.
     */
    fun isRemoteLogging(): Boolean {
        return ConfigHolder.initialized && ConfigHolder.config.enableMultiProcess && ProcessUtils.checkMainProcess(
            ConfigHolder.context
        ).not()
    }

    fun flushLogViaIpc() {
        StatisticsUtils.logDebug(("--IPC--flush--log"))
        try {
            val contentResolver = ConfigHolder.context.contentResolver
            contentResolver.insert(ProcessUtils.flushUri, ContentValues())
        } catch (ignore: Exception) {
        }
    }

    /**
     * Writes the priority into the caller's own map under KEY_LOG_PRIORITY before converting it,
     * and any insert failure is swallowed, so the log is dropped without notice.
     */
    fun putLogViaIpc(map: HashMap<String, String>, priority: Int) {
        StatisticsUtils.logDebug(("--IPC--put--log "))
        map["KEY_LOG_PRIORITY"] = priority.toString()
        try {
            val contentResolver = ConfigHolder.context.contentResolver
            contentResolver.insert(
                ProcessUtils.addLogUri,
                ProcessUtils.toContentValues(map)
            )
        } catch (ignore: Exception) {
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            ANALYTICS_MESSAGE_CODE_DATA -> {
                val priority = msg.arg1
                val obj = msg.obj
                // Messages whose obj is not a HashMap are ignored.
                if (null != obj && obj is HashMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val map = obj as HashMap<String, String>
                    if (isRemoteLogging()) {
                        putLogViaIpc(map, priority)
                    } else {
                        StatManager.addData(map, priority)
                    }
                }
                CastError()
            }
            ANALYTICS_MESSAGE_CODE_FLUSH -> if (isRemoteLogging()) {
                flushLogViaIpc()
            } else {
                StatManager.checkDidStatus()
            }
            ANALYTICS_MESSAGE_CODE_VALIDATE -> {
                StatManager.flushBuffer()
            }
            ANALYTICS_MESSAGE_CODE_QUALITY_TEST -> {
                StatManager.qualityTest()
                AnalyticsMessages.instance.scheduleRecurringCheck()
            }
        }
    }
}
