/*
 * Batches statistics records, stores each batch either in an in-memory list or in the database,
 * and uploads stored batches through a permit-limited thread pool. addData appends each record to
 * pendingBuffer; when the buffer reports it will send, or the record has priority 1, the batch is
 * saved and an upload pass starts, otherwise a delayed save is scheduled. An upload pass reads
 * from memoryCaches first and queries the database only when that list is empty, with retryCount
 * as the batch limit. Each upload task releases its semaphore permit in the network callback. On
 * success it deletes the database row and starts the next pass; on failure it moves memory entries
 * into the database and schedules a flush.
 */
package com.evmevik.statistics.publish

import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.ext.launchCoroutine
import com.evmevik.common.utils.GsonUtils
import com.evmevik.common.utils.NetUtils
import com.evmevik.nettier.publish.response.EmptyModel
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.statistics.ConfigHolder
import com.evmevik.statistics.db.LocalCache
import com.evmevik.statistics.db.StatisticsDataBase
import com.evmevik.statistics.model.StatBuffer
import com.evmevik.statistics.net.StatApi
import com.evmevik.statistics.net.getService
import com.evmevik.statistics.utils.QualityUtils
import com.evmevik.statistics.utils.ReportUtil
import com.evmevik.statistics.utils.StatThreadPoolManager
import com.evmevik.statistics.utils.StatisticsUtils
import java.util.concurrent.Semaphore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object StatManager {
    /**
     * Collects records from addData until they are saved as one batch, and is reset after every
     * save in addData and flushBuffer.
     */
    private var pendingBuffer = StatBuffer()
    /**
     * Holds saved batches that skipped the database; entries leave when an upload pass selects
     * them or when saveMemoryCache writes them out.
     */
    private val memoryCaches = ArrayList<LocalCache>()

    // while true, new records go straight to the database instead of the memory cache
    var memoryCacheDisabled = true

    fun addData(statMap: HashMap<String, String>?, priority: Int) {
        // report callback
        if (ConfigHolder.config.reportCallback != null) {
            // The map is copied before the coroutine removes "action", so the caller's map is left
            // unchanged; a null statMap gives the callback an empty map and a null action.
            val reportMap = statMap?.let { HashMap(it) }
            launchCoroutine {
                val report = reportMap ?: HashMap()
                val action = report["action"]
                report.remove("action")
                ConfigHolder.config.reportCallback?.onReport(action, report)
            }
        }
        pendingBuffer.add(statMap)
        QualityUtils.addLog("addData -> action: ${statMap?.get("action")}, willSend: ${pendingBuffer.isWillSend}, priority:$priority")
        // Priority 1 forces a save and an upload pass even when the buffer is not ready to send.
        if (pendingBuffer.isWillSend || priority == 1) {
            AnalyticsMessages.instance.apply {
                removeUploads()
                checkData(pendingBuffer.copy(), priority)
            }
            // The reset comes after the copy is handed over, so later records start a new batch.
            pendingBuffer.reset()
        } else {
            // Otherwise the buffer waits and a save is scheduled after uploadIntervalMs.
            AnalyticsMessages.instance.saveImmediately(ConfigHolder.config.uploadIntervalMs, false)
        }
    }

    private fun checkData(buffer: StatBuffer, priority: Int) {
        // A blank batch is not stored, but the upload pass still runs so earlier stored batches
        // keep draining.
        val isEmpty = buffer.logData.isBlank()
        QualityUtils.addLog("checkData -> priority: $priority logIsEmpty: $isEmpty")
        if (isEmpty) {
            checkDidStatus()
            return
        }
        // forceDb is false here, so this batch may land in memoryCaches rather than the database.
        saveData(buffer, priority, false)
        checkDidStatus()
    }

    /**
     * 检测状态是否正常，如果正常，开始上报
     */
    fun checkDidStatus() {
        if (!canReport()) return
        checkThreadPoolStatus()
    }

    /**
     * check if it can send data
     */
    private fun canReport(): Boolean {
        QualityUtils.addLog("checkDid -> net: ${NetUtils.isNetworkAvailable(ConfigHolder.context)}  install: ${ConfigHolder.holder.needsActivation()}")
        // Uploads happen only when both checks are true; otherwise batches stay wherever they were
        // stored.
        return (NetUtils.isNetworkAvailable(ConfigHolder.context) && ConfigHolder.holder.needsActivation())
    }

    private fun checkThreadPoolStatus() {
        val freePermits = StatThreadPoolManager.hasFreePermits()
        QualityUtils.addLog("checkThreadPoolStatus -> enable: $freePermits  count: ${StatThreadPoolManager.availablePermitCount()}   memoryCaches: ${memoryCaches.size}")
        // With every permit taken this returns, and a later successful upload calls it again after
        // releasing its permit.
        if (!freePermits) return
        if (memoryCaches.isNotEmpty()) {
            val queryLimitFromMemory = queryLimitFromMemory()
            QualityUtils.addLog("checkThreadPoolStatus -> queryLimitFromMemory count: ${queryLimitFromMemory.size}")
            for (value in queryLimitFromMemory) {
                // fromMemory is true because selected entries were already removed from
                // memoryCaches, so a failed upload must persist them.
                StatThreadPoolManager.submitTask { semaphore ->
                    reportStatisticsInternal(value, semaphore, true)
                }
            }
        } else {
            StatisticsDataBase.withDao {
                queryTopByPriority(ConfigHolder.config.retryCount).let { list ->
                    QualityUtils.addLog("checkThreadPoolStatus -> queryLimit count: ${list?.size}  ${ConfigHolder.config.retryCount}")
                    // An empty or null result means nothing is left to upload, and no task is
                    // submitted.
                    if (list.isNullOrEmpty()) return@let
                    for (value in list) {
                        StatThreadPoolManager.submitTask { semaphore ->
                            reportStatisticsInternal(value, semaphore)
                        }
                    }
                }
            }
        }
    }


    fun flushBuffer() {
        // forceDb keeps its default of true, so flushed records always go to the database, even
        // while timing is enabled.
        if (!pendingBuffer.isEmpty()) {
            saveData(pendingBuffer.copy(), 0)
            pendingBuffer.reset()
        }
        checkDidStatus()
    }

    fun insertDataDirect(code: String, statMap: HashMap<String, String>?, priority: Int) {
        // The batch skips pendingBuffer and the report callback, and it is written straight to the
        // database on the AnalyticsMessages queue.
        AnalyticsMessages.instance.post {
            val buffer = StatBuffer()
            buffer.add(ReportUtil.buildReportParams(code, statMap))
            saveData(buffer, priority, true)
        }
    }

    fun qualityTest() {
        if (ConfigHolder.config.qualityCallback != null) {
            val logs = QualityUtils.getLogs().joinToString("\n")
            // Logs are cleared before they are reported, so the same lines are not sent again by a
            // later call.
            QualityUtils.clearLogs()
            StatisticsUtils.logDebug("qualityTest: $logs")
            if (logs.isNotEmpty()) {
                launchCoroutine {
                    ConfigHolder.config.qualityCallback?.onQuality(logs)
                    ReportUtil.report("stat_quality", mapOf("log" to logs))
                }
            }
        }
    }

    fun saveMemoryCache() {
        AnalyticsMessages.instance.post {
            StatisticsUtils.logAdd("saveMemoryCache -> memoryCaches: ${memoryCaches.size}")
            if (memoryCaches.isNotEmpty()) {
                StatisticsDataBase.withDao {
                    insertAll(memoryCaches)
                }
                // The list is cleared only after the insert; clearing first would drop the
                // entries.
                memoryCaches.clear()
            }
        }
    }

    private fun queryLimitFromMemory(): List<LocalCache> {
        try {
            val list = ArrayList<LocalCache>()
            val maxCount = ConfigHolder.config.retryCount
            // With retryCount 50 and 80 cached entries, the first 50 are taken and 30 stay
            // for the next pass.
            if (maxCount <= memoryCaches.size) {
                list.addAll(memoryCaches.subList(0, maxCount))
            } else {
                list.addAll(memoryCaches)
            }
            // Entries are removed by equality with the selected ones. A negative retryCount makes
            // subList throw, so the catch returns an empty list, memoryCaches stays as it was, and
            // no tasks are submitted.
            memoryCaches.removeAll(list.toSet())
            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * Returns the LocalCache it built; the batch's logTime becomes the timeIndex that a later
     * successful upload deletes by.
     */
    private fun saveData(buffer: StatBuffer, priority: Int, forceDb: Boolean = true) =
        LocalCache().apply {
            timeIndex = buffer.logTime
            dataJson = GsonUtils.toJson(buffer)
            this.priority = priority
            // Memory storage needs all three conditions: timing enabled, forceDb false and
            // memoryCacheDisabled false. Any other mix writes to the database.
            if (ConfigHolder.config.enableTiming && !forceDb && !memoryCacheDisabled) {
                memoryCaches.add(this)
            } else {
                StatisticsDataBase.withDao {
                    insert(this@apply)
                }
            }
            QualityUtils.addLog("saveDb")
        }

    private fun saveToDb(localCache: LocalCache) {
        StatisticsDataBase.withDao {
            insert(localCache)
        }
    }

    private fun reportStatisticsInternal(
        data: LocalCache,
        semaphore: Semaphore,
        fromMemory: Boolean = false
    ) {
        // A null dataJson is passed to the parser as an empty string.
        val buffer = GsonUtils.fromJson(data.dataJson ?: "", StatBuffer::class.java)
        StatisticsUtils.logDebug("--StatManager-- send log to server, fromMemory: $fromMemory")
        buffer.logData.apply {
            val params = CryptoHelper.getCrypto().encrypt(this)
            // The upload URL is built by plain string concatenation, so uploadHost and uploadPath
            // must supply any separator between them.
            val fullPath = ConfigHolder.config.uploadHost + ConfigHolder.config.uploadPath
            getService(
                StatApi::class.java
            ).uploadLog(fullPath, params).also {
                it.enqueue(object : Callback<ResponseEntry<EmptyModel>> {
                    override fun onFailure(call: Call<ResponseEntry<EmptyModel>>, t: Throwable) {
                        // Callbacks are posted to the AnalyticsMessages queue, the same queue that
                        // insertDataDirect and saveMemoryCache use.
                        AnalyticsMessages.instance.post {
                            // if send fail,should save data temporarily
                            if (fromMemory) {
                                // Database entries need nothing here: they are deleted only on
                                // success, so they stay stored for the next pass.
                                saveToDb(data)
                            }
                            StatisticsUtils.logDebug("--StatManager-- send log to server \uD83D\uDE23fail fromMemory: $fromMemory")
                            semaphore.release()
                            // A flush is scheduled only while the network is up; offline failures
                            // wait for another trigger.
                            if (NetUtils.isNetworkAvailable(ConfigHolder.context)) {
                                AnalyticsMessages.instance.flush(ConfigHolder.config.uploadIntervalMs, false)
                            }
                            QualityUtils.addLog("report failure")
                        }
                    }

                    override fun onResponse(
                        call: Call<ResponseEntry<EmptyModel>>,
                        response: Response<ResponseEntry<EmptyModel>>
                    ) {
                        AnalyticsMessages.instance.post {
                            // Success needs both a successful HTTP status and a body that reports
                            // success; anything else takes the failure path.
                            if (response.isSuccessful && response.body()?.isSuccessful == true) {
                                // send success
                                if (!fromMemory) {
                                    StatisticsDataBase.withDao {
                                        val deleteCount = deleteByTimeIndex(data.timeIndex)
                                        // If no row matches the timeIndex, the row is deleted by
                                        // its JSON content instead.
                                        if (deleteCount <= 0) {
                                            deleteByDataJson(data.dataJson)
                                        }
                                    }
                                }
                                StatisticsUtils.logDebug("--StatManager-- send log to server \uD83D\uDE0Asuccess fromMemory: $fromMemory")
                                // The permit is released before checkThreadPoolStatus, so that
                                // pass sees the freed permit and can submit the next batch.
                                semaphore.release()
                                checkThreadPoolStatus()
                                QualityUtils.addLog("report success")
                            } else {
                                // if send fail,should save data temporarily
                                if (fromMemory) {
                                    saveToDb(data)
                                }
                                semaphore.release()
                                StatisticsUtils.logDebug("--StatManager-- send log to server \uD83D\uDE41fail =$response fromMemory: $fromMemory")
                                if (NetUtils.isNetworkAvailable(ConfigHolder.context)) {
                                    AnalyticsMessages.instance.flush(ConfigHolder.config.uploadIntervalMs, false)
                                }
                                QualityUtils.addLog("report failure")
                            }
                        }
                    }
                })
            }
        }
    }

}
