/*
 * Buffers analytics events, stores them as cache entries and uploads them to a configured host,
 * deleting each entry once the server accepts it. Events enter through addData or recordEvent and
 * collect in memoryBuffer. saveBuffer then turns a snapshot into a LocalCacheEntry that goes
 * either to the memoryCaches list or to StatisticsDataBase. checkReportPreconditions gates each
 * upload round on config, network and channel state, and checkThreadPoolStatus takes a batch from
 * memory first and from the database only when memory is empty. sendCache releases its pool
 * semaphore on every callback path and, after a success, starts the next round, so rounds chain
 * until entries run out or a send fails.
 */
package com.evmevik.statistics.publish

import android.util.Log
import app.cache.db.LocalCacheEntry
import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.utils.JsonUtils
import com.evmevik.common.utils.NetUtils
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.publish.response.EmptyModel
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.statistics.db.StatisticsDataBase
import com.evmevik.statistics.model.StatBuffer
import app.stats.ConfigHolder
import com.evmevik.statistics.net.StatApi
import com.evmevik.statistics.net.StatOkHttpClientSingleton
import com.evmevik.statistics.net.getService
import okhttp3.FormBody
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.statistics.LogBuffer
import app.statistics.StatReporter
import app.statistics.StatThreadPool
import app.statistics.StatisticsReporter
import java.io.IOException
import java.util.concurrent.Semaphore

object StatPublisher {
    /**
     * Events collected since the last save; addData and the flush methods copy it into a cache
     * entry and then reset it.
     */
    var memoryBuffer = StatBuffer()
    /**
     * Entries kept in memory instead of the database; they are uploaded before any database
     * entries and are moved to the database by MemoryCacheFlushTask or when a send from memory
     * fails.
     */
    var memoryCaches = ArrayList<LocalCacheEntry>()
    /**
     * While true, the config flags in saveBuffer can never route an entry to memoryCaches; it then
     * goes to memory only when the database is not writable.
     */
    var alwaysSaveToDb = true
    /**
     * Number of successful uploads per entry timeIndex; filterReportable discards entries whose
     * count is above one.
     */
    var reportedCounts = LinkedHashMap<Long, Int>()
    /**
     * Counters read by logDeleteError and logRequestError to throttle their reports.
     */
    private var deleteErrorCount = 0
    private var requestErrorCount = 0

    /**
     * Adds uid and bver from the NetworkManager params to the event as fl_uid and bver, passes it
     * to uploadQaReport and appends it to memoryBuffer. When config is initialized and either the
     * buffer says it should send or priority is 1, pending uploads are removed and a copy of the
     * buffer is saved with forceToDb false. Otherwise saveImmediately is scheduled after
     * uploadIntervalMillis, or 30000 ms without config. With a null map the puts do nothing.
     */
    fun addData(data: HashMap<String, String>?, priority: Int) {
        if (NetworkManager.isInitialized) {
            val params = NetworkManager.buildParams()
            val fUid = params["uid"]
            if (fUid != null) {
                data?.put("fl_uid", fUid)
            }
            val bver = params["bver"]
            if (bver != null) {
                data?.put("bver", bver)
            }
        } else {
            Log.w("StatReporter", "NetworkManager is not init now")
        }
        val configHolder = ConfigHolder
        configHolder.config?.handler
        uploadQaReport(data)
        memoryBuffer.add(data)
        LogBuffer.append("addData -> action: ${data?.get("action")}, willSend: ${memoryBuffer.isWillSend()}, priority:$priority")
        if (configHolder.isInitialized() && (memoryBuffer.isWillSend() || priority == 1)) {
            AnalyticsMessages.instance.removeUploads()
            // The copy is taken before reset so the saved entry keeps the events that the reset
            // clears.
            checkAndSave(memoryBuffer.copy(), priority)
            memoryBuffer.reset()
        } else {
            AnalyticsMessages.instance.saveImmediately(
                configHolder.config?.uploadIntervalMillis ?: 30_000L,
                false
            )
        }
    }

    /**
     * Wraps a copy of the single event in a fresh StatBuffer to reuse its logData formatting; a
     * blank result becomes null so the caller can skip the request.
     */
    private fun buildLogString(data: HashMap<String, String>): String? {
        val sb = StatBuffer()
        sb.add(HashMap(data))
        val logData = sb.logData
        return if (logData.isBlank()) null else logData
    }

    /**
     * A buffer with blank logData is not stored, but an upload round is still attempted for
     * entries already cached.
     */
    private fun checkAndSave(data: StatBuffer, priority: Int) {
        val logData = data.logData
        LogBuffer.append("checkData -> priority: $priority logIsEmpty: ${logData.isBlank()}")
        if (logData.isBlank()) {
            checkReportPreconditions()
            return
        }
        saveBuffer(data, priority, false)
        checkReportPreconditions()
    }

    /**
     * Requires both network access and a valid channel; unlike isNetworkAvailable, an exception
     * from the network check is not caught here.
     */
    private fun checkDidReady(): Boolean {
        LogBuffer.append("checkDid -> net: ${NetUtils.isNetworkAvailable(ConfigHolder.getContext())}" +
                "  install: ${ConfigHolder.manager.isChannelValid}")
        return NetUtils.isNetworkAvailable(ConfigHolder.getContext()) &&
                ConfigHolder.manager.isChannelValid
    }

    /**
     * Saves pending events on the database path (forceToDb true), then tries an upload round even
     * when nothing was buffered.
     */
    fun flushBuffer() {
        if (!memoryBuffer.isEmpty()) {
            saveBuffer(memoryBuffer.copy(), 0)
            memoryBuffer.reset()
        }
        checkReportPreconditions()
    }

    /**
     * Same as flushBuffer but with forceToDb false, so the config flags in saveBuffer may keep the
     * entry in memoryCaches.
     */
    fun flushBufferToCache() {
        if (!memoryBuffer.isEmpty()) {
            saveBuffer(memoryBuffer.copy(), 0, false)
            memoryBuffer.reset()
        }
        checkReportPreconditions()
    }

    /**
     * Runs on the AnalyticsMessages queue and stores one event as its own entry; it does not start
     * an upload round.
     */
    fun recordEvent(code: String, params: HashMap<String, String>?, priority: Int) {
        AnalyticsMessages.instance.post(Runnable {
            val sb = StatBuffer()
            sb.add(StatReporter.buildParams(code, params))
            saveBuffer(sb, priority)
        })
    }

    /**
     * timeIndex comes from the buffer's logTime and later serves as the key for reportedCounts and
     * for deletion.
     */
    private fun saveBuffer(buffer: StatBuffer, priority: Int, forceToDb: Boolean = true): LocalCacheEntry {
        val dbEntry = LocalCacheEntry()
        dbEntry.timeIndex = buffer.logTime
        dbEntry.dataJson = JsonUtils.toJson(buffer)
        dbEntry.priority = priority
        val config = ConfigHolder.config
        // The && chain binds before ||: memory is chosen when crashReport is on, forceToDb is
        // false and alwaysSaveToDb is false, or on its own whenever the database is not writable.
        if (config != null && config.crashReport && !forceToDb && !alwaysSaveToDb || !StatisticsDataBase.isWritable()) {
            memoryCaches.add(dbEntry)
        } else {
            StatisticsDataBase.execute { insert(dbEntry) }
        }
        LogBuffer.append("saveDb")
        return dbEntry
    }

    private fun saveCacheToDb(cache: LocalCacheEntry) {
        StatisticsDataBase.execute { insert(cache) }
    }

    /**
     * Posts the shared task instance, so the move to the database runs on the AnalyticsMessages
     * queue.
     */
    fun scheduleMemoryFlush() {
        AnalyticsMessages.instance.post(MemoryCacheFlushTask.instance)
    }

    /**
     * Starts an upload round only when the pool has a free permit and the network check passes. If
     * any memory entries exist, a batch of them is sent and the database is not queried in this
     * round.
     */
    private fun checkThreadPoolStatus() {
        LogBuffer.append("checkThreadPoolStatus -> enable: ${StatThreadPool.hasFreePermits()}" +
                "  count: ${StatThreadPool.getAvailablePermits()}" +
                "   memoryCaches: ${memoryCaches.size}")
        if (!StatThreadPool.hasFreePermits() || !isNetworkAvailable()) {
            return
        }
        if (memoryCaches.isNotEmpty()) {
            // takeMemoryBatch removes the batch from memoryCaches before sending, so a failed send
            // must write the entry to the database to keep it.
            val legit = filterReportable(takeMemoryBatch(), true)
            LogBuffer.append("checkThreadPoolStatus -> queryLimitFromMemory count: ${legit.size}")
            for (workEntry in legit) {
                StatThreadPool.execute {
                    sendCache(workEntry, it, true)
                }
            }
            return
        }
        // 查询并发送缓存
        StatisticsDataBase.execute {
            val configHolder = ConfigHolder
            // At most retryCount entries, default 5, are read per round.
            val entryList = getTopEntries(configHolder.config?.retryCount ?: 5)
            val legit = filterReportable(entryList, false)
            LogBuffer.append("checkThreadPoolStatus -> queryLimit count: ${legit.size}  ${configHolder.config?.retryCount ?: 5}")
            for (workEntry in legit) {
                // Each entry gets its own pool task, and the pool supplies the semaphore that
                // sendCache must release.
                StatThreadPool.execute {
                    sendCache(workEntry, it)
                }
            }
        }
    }

    /**
     * Ends the round quietly when config is not ready or the network or channel check fails;
     * entries stay cached for a later attempt.
     */
    private fun checkReportPreconditions() {
        if (!ConfigHolder.isInitialized()) {
            StatisticsReporter.logWarning("ConfigHolder is not init")
            return
        }
        if (!checkDidReady()) {
            return
        }
        checkThreadPoolStatus()
    }

    /**
     * Entries with a reported count of 0 or 1 pass; at 2 or more they are dropped from memory or
     * deleted from the database and not sent. Example: after two successful uploads of timeIndex
     * 1000, the next round removes that entry instead of sending it.
     */
    private fun filterReportable(entries: List<LocalCacheEntry>?, fromMemory: Boolean): List<LocalCacheEntry> {
        if (entries.isNullOrEmpty()) {
            return emptyList()
        }

        val accepted = ArrayList<LocalCacheEntry>()
        for (candidate in entries) {
            /** 防止重复上报 */
            val count = reportedCounts[candidate.timeIndex] ?: 0
            if (count > 1) {
                StatisticsReporter.addDebugStat("checkReportData -> reportCount: $count")
                if (fromMemory) {
                    memoryCaches.remove(candidate)
                } else {
                    StatisticsDataBase.execute {
                        // Deletion by timeIndex is tried first; the JSON text is the fallback
                        // match when no row was deleted.
                        var res = deleteByTimeIndex(candidate.timeIndex)
                        if (res <= 0) res = deleteByDataJson(candidate.dataJson)
                        StatisticsReporter.addDebugStat("delete db result: $res")
                    }
                }
                continue
            }
            accepted.add(candidate)
        }
        return accepted
    }

    /**
     * Takes up to retryCount entries, default 5, from the front of memoryCaches and removes them.
     * Example: with 8 cached and retryCount 5, five are returned and three stay. Any exception
     * yields an empty batch.
     */
    private fun takeMemoryBatch(): List<LocalCacheEntry> {
        return try {
            val result = ArrayList<LocalCacheEntry>()
            val batchSize = ConfigHolder.config?.retryCount ?: 5
            if (batchSize <= memoryCaches.size) {
                // subList is a view of memoryCaches, so its elements are copied into result before
                // removeAll changes the list.
                val subList = memoryCaches.subList(0, batchSize)
                result.addAll(subList)
            } else {
                result.addAll(memoryCaches)
            }
            memoryCaches.removeAll(result.toList())
            result
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Rebuilds the StatBuffer from the stored JSON, encrypts its logData and uploads it to
     * uploadHost plus uploadPath. Both callbacks hand their work to the AnalyticsMessages queue,
     * where reportedCounts, memoryCaches and the semaphore are updated.
     */
    private fun sendCache(cache: LocalCacheEntry, semaphore: Semaphore, fromMemory: Boolean = false) {
        val statBuffer = JsonUtils.fromJson(cache.dataJson ?: "", StatBuffer::class.java)
        StatisticsReporter.addDebugStat("--StatManager-- send log to server, fromMemory: $fromMemory")
        val encrypted = CryptoHelper.getCrypto().encrypt(statBuffer.logData)
        // Host and path come from two separate config reads, and a missing config gives the text
        // "null" in the URL, not an empty string.
        val fullUrl = ConfigHolder.config?.uploadHost + ConfigHolder.config?.uploadPath
        val call = getService(StatApi::class.java).uploadLog(fullUrl, encrypted)
        call.enqueue(object : Callback<ResponseEntry<EmptyModel>> {
            override fun onResponse(
                call: Call<ResponseEntry<EmptyModel>>,
                response: Response<ResponseEntry<EmptyModel>>
            ) {
                AnalyticsMessages.instance.post(Runnable {
                    val body = response.body()
                    // Success needs both an HTTP 2xx and a body whose own isSuccessful is true;
                    // only then is the count raised and the database row removed.
                    if (response.isSuccessful && body != null && body.isSuccessful) {
                        val count = reportedCounts[cache.timeIndex] ?: 0
                        reportedCounts[cache.timeIndex] = count + 1
                        if (!fromMemory) {
                            StatisticsDataBase.execute {
                                var res = deleteByTimeIndex(cache.timeIndex)
                                if (res <= 0) res = deleteByDataJson(cache.dataJson)
                                // If both delete attempts return 0 or less, the failure goes to
                                // the throttled delete error report.
                                if (res <= 0) logDeleteError(res)
                                StatisticsReporter.addDebugStat("delete db result: $res")
                            }
                        }
                        StatisticsReporter.addDebugStat("--StatManager-- send log to server \uD83D\uDE0Asuccess fromMemory: $fromMemory")
                        LogBuffer.append("report success")
                        // The permit is released before the next round so that
                        // checkThreadPoolStatus sees it as free.
                        semaphore.release()
                        checkThreadPoolStatus()
                        return@Runnable
                    }
                    // A 2xx with a failing or missing body is counted as a request error; non-2xx
                    // responses are not.
                    if (response.isSuccessful) {
                        logRequestError(response.code(), body?.status)
                    }
                    // Memory entries were already taken out of memoryCaches, so they are written
                    // to the database here; database entries simply stay in place.
                    if (fromMemory) {
                        saveCacheToDb(cache)
                    }
                    semaphore.release()
                    StatisticsReporter.logWarning("--StatManager-- send log to server \uD83D\uDE41fail =$response, fromMemory: $fromMemory")
                    if (NetUtils.isNetworkAvailable(ConfigHolder.getContext())) {
                        // No retry starts at once; a flush is scheduled after
                        // uploadIntervalMillis, and only while the network is up.
                        AnalyticsMessages.instance.flush(
                            ConfigHolder.config?.uploadIntervalMillis ?: 30_000L,
                            false
                        )
                    }
                    LogBuffer.append("report failure")
                })
            }

            // Transport failures follow the same path as a rejected response, without the request
            // error report.
            override fun onFailure(call: Call<ResponseEntry<EmptyModel>>, t: Throwable) {
                AnalyticsMessages.instance.post(Runnable {
                    if (fromMemory) {
                        saveCacheToDb(cache)
                    }
                    StatisticsReporter.logWarning("--StatManager-- send log to server \uD83D\uDE23fail, error:" + t.message + ", fromMemory: " + fromMemory)
                    semaphore.release()
                    if (NetUtils.isNetworkAvailable(ConfigHolder.getContext())) {
                        AnalyticsMessages.instance.flush(
                            ConfigHolder.config?.uploadIntervalMillis ?: 30_000L,
                            false
                        )
                    }
                    LogBuffer.append("report failure")
                })
            }
        })
    }

    /**
     * Returns true when the check throws, so an exception never blocks an upload round.
     */
    private fun isNetworkAvailable(): Boolean {
        try {
            if (!NetUtils.isNetworkAvailable(ConfigHolder.getContext())) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Sends a copy of each event to the host's QA report endpoint as a form post, only when config
     * exists, config.compress is true and the event is not empty. The map is copied before
     * posting, so later changes to the caller's map do not reach the queued request.
     */
    private fun uploadQaReport(data: HashMap<String, String>?) {
        val config = ConfigHolder.config
        if (config == null || !config.compress || data == null || data.isEmpty()) {
            return
        }
        val dataCopy = HashMap<String, String>(data)
        AnalyticsMessages.instance.post(Runnable {
            val host = (ConfigHolder.config?.uploadHost ?: "")
            if (host.isBlank()) {
                return@Runnable
            }
            val logString = buildLogString(dataCopy) ?: return@Runnable
            val builder = FormBody.Builder()
            // NetworkManager params with blank keys or values are left out of the form.
            if (NetworkManager.isInitialized) {
                val params: Map<String, String?> = NetworkManager.buildParams()
                for ((key, value1) in params) {
                    if (key.isNullOrBlank() || value1.isNullOrBlank()) {
                        continue
                    }
                    builder.add(key, value1)
                }
            } else {
                StatisticsReporter.logWarning("NetworkManager is not init now")
            }
            builder.add("log_data", logString)
            val request = Request.Builder()
                .url(host + "/qa/test-bi-report/open/report")
                .post(builder.build())
                .build()
            StatOkHttpClientSingleton.getClient().newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    StatisticsReporter.logWarning("--StatManager-- qa report fail, error:" + e.message)
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // use closes the response after its code is logged.
                    response.use {
                        StatisticsReporter.addDebugStat("--StatManager-- qa report code:" + response.code)
                    }
                }
            })
        })
    }

    /**
     * Reports on the 1st, 31st, 61st and later calls, since the count modulo 30 must equal 1;
     * repeat carries the running total.
     */
    private fun logRequestError(code: Int, status: Int?) {
        val errorCount = ++requestErrorCount
        if (errorCount % 30 == 1) {
            StatReporter.report(
                "stat_request_error",
                mapOf(
                    "code" to "$code",
                    "status" to "$status",
                    "repeat" to "${requestErrorCount}"
                )
            )
        }
    }

    /**
     * Same throttling as logRequestError, applied to failed database deletes.
     */
    private fun logDeleteError(code: Int?) {
        val errorCount = ++deleteErrorCount
        if (errorCount % 30 == 1) {
            StatReporter.report(
                "stat_delete_db_error",
                mapOf(
                    "code" to "$code",
                    "repeat" to "${deleteErrorCount}"
                )
            )
        }
    }

    /**
     * Only when sampling is on, joins and clears LogBuffer and, if the text is not empty, reports
     * it as stat_quality on a coroutine.
     */
    fun flushQualityTest() {
        if (ConfigHolder.config?.sampling == true) {
            val log = LogBuffer.getLogs().joinToString("\n")
            LogBuffer.clear()
            StatisticsReporter.addDebugStat("qualityTest: $log")
            if (log.isNotEmpty()) {
                CoroutineExt.launch {
                    ConfigHolder.config?.logger
                    StatReporter.report("stat_quality", mapOf(Pair("log", log)))
                }
            }
        }
    }

    /**
     * Moves every memory entry to the database in one insertAll call and empties memoryCaches;
     * scheduleMemoryFlush posts the single shared instance.
     */
    class MemoryCacheFlushTask : Runnable {
        companion object {
            val instance = MemoryCacheFlushTask()
        }

        override fun run() {
            StatisticsReporter.addStat("saveMemoryCache -> memoryCaches: ${memoryCaches.size}")
            if (memoryCaches.isNotEmpty()) {
                StatisticsDataBase.execute { insertAll(memoryCaches) }
                memoryCaches.clear()
            }
        }
    }
}
