/*
 * Owns the single background HandlerThread for statistics and queues all work onto
 * AnalyticsHandler. Callers post data, flush, validate and quality-test messages, and flush and
 * validate requests are coalesced so at most one of each is pending. On first use it also queues a
 * startup task that prunes old cached logs, schedules the first flush and starts the quality-test
 * loop. setData, flush, saveImmediately and the remove methods share one lock.
 */
package com.evmevik.statistics.publish

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.evmevik.statistics.ConfigHolder
import com.evmevik.statistics.db.StatisticsDataBase
import com.evmevik.statistics.utils.StatisticsUtils

const val ANALYTICS_MESSAGE_CODE_DATA = 1111
const val ANALYTICS_MESSAGE_CODE_FLUSH = 2222
const val ANALYTICS_MESSAGE_CODE_VALIDATE = 3333
const val ANALYTICS_MESSAGE_CODE_QUALITY_TEST = 4444

internal class AnalyticsMessages private constructor() {

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsMessages() }
        val instance get() = instanceLazy.value
    }

    private val lock = Any()
    private lateinit var handler: Handler

    init {
        val thread = HandlerThread("com.evmevik.statistics.stat.AnalyticsHandler", Thread.MIN_PRIORITY)
        thread.start()
        handler = AnalyticsHandler(thread.looper)

        // Skipped entirely when ConfigHolder is not yet initialized, so this task then starts
        // neither the startup flush nor the quality loop.
        handler.post {
            if (!ConfigHolder.initialized) {
                return@post
            }
            // drop cached logs older than three days
            StatisticsDataBase.withDao {
                deleteUpToTimeIndex(System.currentTimeMillis() - 259200000)
            }.let {
                StatisticsUtils.logDebug("--AnalyticsHandler-- delete history log count$it")
            }
            flush(5000, true)
            scheduleRecurringCheck()
        }
    }

    fun setData(data: HashMap<String, String>?, priority: Int) {
        synchronized(lock) {
            StatisticsUtils.logDebug("--AnalyticsMessages-- setData")
            if (null != data && data.isNotEmpty()) {
                val message = Message()
                message.arg1 = priority
                message.what = ANALYTICS_MESSAGE_CODE_DATA
                message.obj = data
                handler.sendMessage(message)
            }
        }
    }

    /**
     * With remove true a pending flush is replaced by one at the new delay; with remove false an
     * existing one is kept, e.g. flush(5000, false) then flush(0, false) still fires once, after 5
     * s.
     */
    fun flush(delay: Long = 0, remove: Boolean) {
        synchronized(lock) {
            StatisticsUtils.logDebug("--AnalyticsMessages-- flush, delay: $delay  remove: $remove")
            if (remove) {
                handler.removeMessages(ANALYTICS_MESSAGE_CODE_FLUSH)
            }
            if (!handler.hasMessages(ANALYTICS_MESSAGE_CODE_FLUSH)) {
                handler.sendEmptyMessageDelayed(ANALYTICS_MESSAGE_CODE_FLUSH, delay)
            }
        }
    }

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * Queues a quality test 30000 ms (30 s) ahead only when a qualityCallback is set;
     * AnalyticsHandler calls this again after each test.
     */
    fun scheduleRecurringCheck() {
        if ((ConfigHolder.config.qualityCallback != null)) {
            handler.sendEmptyMessageDelayed(
                ANALYTICS_MESSAGE_CODE_QUALITY_TEST,
                30000L
            )
        }
    }

    /**
     * Clears every pending message and runnable, including any queued quality test, which ends
     * that loop until scheduleRecurringCheck is called again.
     */
    fun removeAll() {
        synchronized(lock) {
            StatisticsUtils.logDebug("--AnalyticsMessages-- remove")
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun removeUploads() {
        synchronized(lock) {
            StatisticsUtils.logDebug("--AnalyticsMessages-- removeUpload")
            handler.removeMessages(ANALYTICS_MESSAGE_CODE_FLUSH)
            handler.removeMessages(ANALYTICS_MESSAGE_CODE_VALIDATE)
        }
    }

    fun saveImmediately(delay: Long, remove: Boolean) {
        synchronized(lock) {
            StatisticsUtils.logDebug("--AnalyticsMessages-- saveImmediately, delay: $delay  remove: $remove")
            if (remove) {
                handler.removeMessages(ANALYTICS_MESSAGE_CODE_VALIDATE)
            }
            if (!handler.hasMessages(ANALYTICS_MESSAGE_CODE_VALIDATE)) {
                handler.sendEmptyMessageDelayed(ANALYTICS_MESSAGE_CODE_VALIDATE, delay)
            }
        }
    }
}
