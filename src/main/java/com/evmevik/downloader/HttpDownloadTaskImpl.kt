/*
 * Runs one HTTP download task from header probe to finished file, keeping a DbDownloadInfo row and
 * a TaskInfo snapshot in step and pushing every change to the listener. release launches a
 * coroutine that, under a mutex, probes size and name (initDownloadInfo), builds or restores
 * byte-range DownloadThread workers (initDownloadThreads), and runs them in parallel while a
 * one-second looper publishes progress and speed. After that it renames the temp files and
 * compares the MD5. A failure in the coroutine is meant for DownloadErrorHandler, which picks
 * between waiting for network, a backoff retry that calls release again, and a final error. stop,
 * prepare and download all cancel the retry and download jobs first; download then removes the
 * database rows, the cache and, on request, the files.
 */
package com.evmevik.downloader

import android.os.SystemClock
import androidx.annotation.WorkerThread
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.DigestUtils
import com.evmevik.downloader.cache.CacheManager
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DbTaskThread
import com.evmevik.downloader.db.DbTraceStats
import com.evmevik.downloader.db.DbWriteBuffer
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.exception.DownloadWifiOnlyException
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.ext.renameToCompat
import com.evmevik.downloader.model.DownloadMetadataCache
import com.evmevik.downloader.model.DownloadReporter
import com.evmevik.downloader.model.DownloadSettings
import com.evmevik.downloader.model.ErrorReporter
import com.evmevik.downloader.model.NetworkMonitor
import com.evmevik.downloader.model.SpeedMeter
import app.source.HttpDataSource
import app.stat.StatFacade
import app.download.task.DownloadUrl
import app.download.task.TaskInfo
import app.codec3.HexEncoder
import app.codec3.ServiceLocator
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow

// 开启数据库统计时，记录每次读写的耗时与结果
private inline fun <T> traceDb(name: String, type: String, block: () -> T): T {
    // When tracing is off the block runs with no timing overhead at all.
    if (!DbTraceStats.enabled) {
        return block()
    }
    // uptimeMillis does not jump when the wall clock changes, so the recorded duration stays
    // valid; a thrown error is recorded with success false and then rethrown unchanged, so
    // wrapping never alters the result.
    val uptimeMillis = SystemClock.uptimeMillis()
    try {
        val result = block()
        DbTraceStats.recordOp(name, type, true, SystemClock.uptimeMillis() - uptimeMillis, null)
        return result
    } catch (e: Throwable) {
        DbTraceStats.recordOp(name, type, false, SystemClock.uptimeMillis() - uptimeMillis, e)
        throw e
    }
}

/**
 * The state of one task lives in dbDownloadInfo (persisted) and taskStore (sent to the listener),
 * and every mutation below writes both so they stay equal.
 */
class HttpDownloadTaskImpl(
    private val dbDownloadInfo: DbDownloadInfo,
    taskInfoChangeListener: DownloadListener,
    downloadDatabase: DownloadDatabase
) : DownloadTask(taskInfoChangeListener, downloadDatabase) {
    companion object {
        /**
         * Response header whose value checkFileMd5 compares with the MD5 of the finished file;
         * when it is absent the check is skipped.
         */
        private const val KEY_TAG_MD5 = "x-amz-meta-ptag"
    }

    // 读取自定义数据源配置，当前固定使用http下载
    private val customSource = DownloadSettings.customDataSourceProvider.let { false }

    /**
     * While customSource is false this yields "http", and the label is attached to every start,
     * retry, success, pending and delete report.
     */
    fun getTaskType(): String = if (customSource) "custom" else "http"

    override val taskKey: String
        get() = dbDownloadInfo.taskKey

    override val taskInfo: TaskInfo
        get() = taskStore

    /**
     * Built once from dbDownloadInfo; afterwards each field is updated by hand next to its
     * database counterpart.
     */
    private val taskStore: TaskInfo = TaskInfo.toTaskInfo(dbDownloadInfo)

    /**
     * Filled only by initDownloadThreads and kept across runs, so a later release reuses the same
     * workers instead of rebuilding them from the database.
     */
    private val taskThreads: ArrayList<DownloadThread> by lazy { arrayListOf() }
    /**
     * Held for the whole body of each download coroutine, so a job started right after stop waits
     * until the previous job has finished its finally block.
     */
    private val mutex = Mutex()

    private var retryJob: Job? = null
    /**
     * In-memory attempt counter that drives the backoff exponent; unlike dbDownloadInfo.retryCount
     * it is reset by stop, prepare, download and by speed recovery.
     */
    private var retryCount = 0

    private var downloadJob: Job? = null
    /**
     * One meter shared by every worker, so the looper shows the combined speed of all ranges and
     * attachments.
     */
    private val speedCalculator = SpeedMeter()

    /**
     * Recomputed on every initDownloadThreads run; tells release to remove the cache task after
     * success.
     */
    private var usesCacheFile = false
    /**
     * Reused for every check; digest() resets it, so each computeFileMd5 call starts from an empty
     * state.
     */
    private val md5Digest: MessageDigest? = MessageDigest.getInstance("MD5")
    /**
     * Holds an MD5 mismatch after processDownloadFile swallows it, so setStatus("SUCCESS") stores
     * that code and reason instead of clearing them.
     */
    private var lastException: DownloadFileException? = null

    /**
     * setTime false skips only notifyChange(dbDownloadInfo); the listener still receives the
     * snapshot through updateTaskStore. release uses this for START while contentLength is still
     * -1, so the row is first pushed after initDownloadInfo has filled it.
     */
    private fun setStatus(status: String, exception: Throwable?, setTime: Boolean = true) {
        // Only START and SUCCESS stamp updateTime; every other state keeps the previous stamp.
        if (status == "START" || status == "SUCCESS") {
            dbDownloadInfo.updateTime = System.currentTimeMillis()
            taskStore.updateTime = dbDownloadInfo.updateTime
        }
        dbDownloadInfo.state = status
        taskStore.state = status
        // RETRY and WAIT_NETWORK also pass an exception, but they fall to the last branch, so
        // their error code is cleared to 0 rather than stored.
        if (status == "ERROR") {
            val errorInfo = ErrorReporter.toErrorInfo(exception)
            dbDownloadInfo.errorCode = errorInfo.code
            dbDownloadInfo.errorReason = errorInfo.message
            taskStore.errorInfo = errorInfo

            DownloadReporter.reportError(
                dbDownloadInfo.taskKey,
                dbDownloadInfo.downloadUrl.url,
                errorInfo,
                dbDownloadInfo.source.orEmpty(),
                dbDownloadInfo.referrer.orEmpty(),
                getTaskType(),
                dbDownloadInfo.contentType
            )
        } else if (status == "SUCCESS" && lastException != null) {
            val errorInfo = ErrorReporter.toErrorInfo(lastException!!)
            dbDownloadInfo.errorCode = errorInfo.code
            dbDownloadInfo.errorReason = errorInfo.message
            taskStore.errorInfo = errorInfo
        } else {
            dbDownloadInfo.errorCode = 0
            dbDownloadInfo.errorReason = null
            taskStore.errorInfo = null
        }
        // 状态变更时，成功则失效写缓冲，其余状态落盘当前任务累计下载量
        when (status) {
            "SUCCESS" -> {
                DbWriteBuffer.invalidateTaskThread(dbDownloadInfo.taskKey)
            }
            "WAIT_NETWORK", "PENDING", "ERROR", "PAUSE", "RETRY" -> {
                DbWriteBuffer.flushTask(dbDownloadInfo.taskKey)
            }
            else -> {
            }
        }
        if (setTime) {
            notifyChange(dbDownloadInfo)
        }
        logInfo("HttpDownloadTaskImpl setStatus = $status, taskKey = ${dbDownloadInfo.taskKey}")
        updateTaskStore()
    }

    /**
     * Includes attachment workers, so progress is measured against contentLength, which also sums
     * the attachments; 0 before any worker exists.
     */
    private fun sumDownloadedBytes(): Long = taskThreads.sumOf { it.getReadyLength() }

    /**
     * Waits min(2^retryCount × 2000 ms, connect timeout), then bumps the persisted retry count,
     * reports it and calls release for a fresh run. With a 10000 ms timeout: count 0 waits 2000, 1
     * waits 4000, 2 waits 8000, 3 waits 16000 capped to 10000.
     */
    private fun launchRetry() {
        retryJob = DownloadScopes.runScope.launch {
            val backoff = 2.0.pow(retryCount.toDouble())
            val retryDelay = (backoff * 2000).toLong().let { d ->
                if (d > DownloadSettings.getConnectTimeout()) DownloadSettings.getConnectTimeout() else d
            }
            // Incremented before the wait, so even a cancelled wait raises the next exponent
            // unless cancelRetryJob(true) resets it.
            retryCount++
            delay(retryDelay)
            // Cancelling this job makes delay throw; the check also covers cancellation that
            // arrives just as delay returns, so no restart follows a stop.
            if (isActive) {
                dbDownloadInfo.retryCount = dbDownloadInfo.retryCount + 1
                notifyChange(dbDownloadInfo)
                DownloadReporter.reportRetry(
                    dbDownloadInfo.taskKey,
                    dbDownloadInfo.downloadUrl.url,
                    sumDownloadedBytes(),
                    dbDownloadInfo.contentLength,
                    dbDownloadInfo.retryCount,
                    dbDownloadInfo.source.orEmpty(),
                    dbDownloadInfo.referrer.orEmpty(),
                    getTaskType()
                )
                // Cleared before release, whose cancelRetryJob(false) would otherwise cancel the
                // very coroutine that is calling it.
                retryJob = null
                release()
            }
        }
    }

    /**
     * A negative value from getSpeedLimit means unlimited retries; otherwise retries stop once
     * retryCount reaches it. With a limit of 3, failures at counts 0, 1 and 2 retry and the fourth
     * becomes ERROR.
     */
    private fun shouldRetry(): Boolean =
        DownloadSettings.getSpeedLimit() < 0 || retryCount < DownloadSettings.getSpeedLimit()

    /**
     * Runs on the main dispatcher as a child of the download scope; release cancels it once all
     * workers return, and the pending delay then throws and ends the loop.
     */
    private fun progressNotifyLooper(scope: CoroutineScope): Job = scope.launch(Dispatchers.Main) {
        startTiming()
        // Leaves early if the job was cancelled while startTiming ran.
        if (!isActive) {
            return@launch
        }
        delay(1000)
        do {
            updateElapsed(dbDownloadInfo, false)
            taskStore.progress = sumDownloadedBytes()
            taskStore.speed = SpeedMeter.formatSpeed(speedCalculator.speed, false)
            // 下载速度恢复后重置重试计数
            if (retryCount > 0 && !taskStore.speed.contains("0")) {
                retryCount = 0
            }
            updateTaskStore()
            if (!isActive) {
                return@launch
            }
            delay(1000)
        } while (true)
    }

    /**
     * Every state, progress and metadata change reaches the listener through this single call.
     */
    private fun updateTaskStore() {
        taskInfoChangeListener.onDownloadEvent(taskStore)
    }

    /**
     * contentLength -1 marks a task not yet probed; once a length is stored, later runs and
     * retries skip this network round trip.
     */
    private fun initDownloadInfo() {
        if (dbDownloadInfo.contentLength != -1L) {
            return
        }
        val key = dbDownloadInfo.taskKey
        val dataSource = if (customSource) {
            DownloadSettings.customDataSourceProvider
            throw IllegalStateException("customDataSourceProvider is null!!!")
        } else {
            HttpDataSource(
                key,
                dbDownloadInfo.downloadUrl.url,
                0,
                -1L,
                dbDownloadInfo.downloadUrl.requestHeader
            )
        }

        // The source is opened only to read length, range support, final URL, headers and type,
        // then closed at once; no body is read here.
        val openResult = dataSource.open()
        dataSource.close()
        var contentLength = openResult.contentLength
        // Each attachment is probed the same way, and its headers are cached under its own URL for
        // the size lookup in initDownloadThreads.
        dbDownloadInfo.downloadUrl.attachmentUrls?.forEach { value ->
            val attachmentDataSource = HttpDataSource(
                key,
                value.url,
                0,
                -1L,
                dbDownloadInfo.downloadUrl.requestHeader
            )
            val attachmentResult = attachmentDataSource.open()
            attachmentDataSource.close()
            DownloadMetadataCache.applyOpenResult(
                DownloadUrl(value.url),
                attachmentResult
            )
            // The stored total covers the main file plus every attachment; a 10 MB main file with
            // two 1 MB attachments stores 12 MB.
            contentLength += attachmentResult.contentLength
            // Attachment names are derived from Content-Disposition, the final URL and the content
            // type, with the hex MD5 of the final URL as the fallback, and made safe within
            // fileDir.
            value.filename = DownloadFiles.buildSafeFileName(
                dbDownloadInfo.fileDir,
                DownloadFiles.guessFileName(
                    attachmentResult.actualUrl,
                    attachmentResult.ext?.getIgnoreCase("Content-Disposition"),
                    attachmentResult.contentType
                )
                    ?: HexEncoder.encode(DigestUtils.md5Digest(attachmentResult.actualUrl.toByteArray()))
            )
        }
        dbDownloadInfo.contentLength = contentLength
        taskStore.downloadUrl.attachmentUrls = dbDownloadInfo.downloadUrl.attachmentUrls
        // Range support decides later between the multi-range split and a single worker.
        dbDownloadInfo.partSupport = openResult.partSupport
        taskStore.contentLength = contentLength

        // An empty fileName is guessed from the response, falling back to the hex MD5 of the final
        // URL; a caller-supplied name is kept but still passed through buildSafeFileName.
        val fileName = if (dbDownloadInfo.fileName.isEmpty()) {
            val guessedName = if (customSource) {
                DownloadSettings.customDataSourceProvider
                null
            } else {
                DownloadFiles.guessFileName(
                    openResult.actualUrl,
                    openResult.ext?.getIgnoreCase("Content-Disposition"),
                    openResult.contentType
                )
            }
            guessedName ?: HexEncoder.encode(DigestUtils.md5Digest(openResult.actualUrl.toByteArray()))
        } else {
            dbDownloadInfo.fileName
        }
        val resolvedName = DownloadFiles.buildSafeFileName(dbDownloadInfo.fileDir, fileName)
        dbDownloadInfo.fileName = resolvedName
        taskStore.fileName = resolvedName
        val fileType = DownloadFiles.resolveMimeType(resolvedName, openResult.contentType)
        dbDownloadInfo.contentType = fileType
        taskStore.extraTag = fileType
        notifyChange(dbDownloadInfo)

        // download info cache
        DownloadMetadataCache.applyOpenResult(dbDownloadInfo.downloadUrl, openResult)
        // checkFileMd5 and initDownloadThreads later read headers and size for this URL from the
        // cache filled just above.
        updateTaskStore()
        logInfo("downloadInfoInit: $dbDownloadInfo")
    }

    @Throws(IOException::class)
    private fun computeFileMd5(file: File?): String? {
        if (file == null || !file.exists()) {
            return null
        }
        var md5Str: String? = null
        val fis = FileInputStream(file)
        val ch = fis.channel
        val byteBuffer: MappedByteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
        if (md5Digest != null) {
            md5Digest.update(byteBuffer)
            val md5Bytes = md5Digest.digest()
            md5Str = HexEncoder.encode(md5Bytes)
        }
        ch.close()
        fis.close()
        return md5Str
    }

    private fun checkFileMd5(file: File) {
        // Cleared first so a mismatch from an earlier run does not leak into this run's SUCCESS
        // status.
        lastException = null
        // 判断下载文件md5是否和服务器返回的md5一致
        val downMetaData = DownloadMetadataCache.getHeaders(dbDownloadInfo.downloadUrl)
        // No cached headers or no tag header means the server gave nothing to compare, so the file
        // is accepted.
        if (downMetaData == null || !downMetaData.containsKey(KEY_TAG_MD5)) {
            logInfo("HttpDownloadTaskImpl checkFileMd5 not found md5, skip check!!!")
            return
        }
        val requestMd5 = downMetaData[KEY_TAG_MD5]
        // Returns for a null or empty value: null?.isEmpty() is null, which is not false.
        if (requestMd5?.isEmpty() != false) {
            return
        }
        val actualMd5 = computeFileMd5(file)
        if (actualMd5 != requestMd5) {
            val errorMsg = "md5 does not match, request($requestMd5), found($actualMd5), url(${dbDownloadInfo.downloadUrl}), request length=(${dbDownloadInfo.contentLength}), found file length=(${file.length()})"
            logError("HttpDownloadTaskImpl checkFileMd5 is error, $errorMsg")
            // Stored before throwing so the SUCCESS status set after processDownloadFile can still
            // carry the mismatch.
            lastException = DownloadFileException(
                file,
                errorMsg
            )
            StatFacade.fetchStatWithInfo("download_file_md5_error",
                StatAnm.TECHNOLOGY)
                .addParameter("item_src", dbDownloadInfo.downloadUrl.url)
                .addParameter("item_name", requestMd5)
                .addParameter("item_fmt", actualMd5.orEmpty())
                .addParameter("ext0", errorMsg)
                .send()
            // processDownloadFile catches this, so a mismatch is recorded and reported but does
            // not fail the task.
            throw lastException!!
        }
        logInfo("HttpDownloadTaskImpl checkFileMd5 is correct")
    }

    /**
     * Only checked once some bytes are recorded; throws when neither the temp nor the final file
     * exists. As a DownloadFileException it falls to the ERROR branch of DownloadErrorHandler.
     */
    private fun checkFileExists() {
        if (sumDownloadedBytes() > 0) {
            if (!DownloadFiles.getDownloadFile(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
                    .exists()
            ) {
                if (!File(dbDownloadInfo.fileDir, dbDownloadInfo.fileName).exists()) {
                    throw DownloadFileException(
                        File(
                            dbDownloadInfo.fileDir,
                            dbDownloadInfo.fileName
                        ), "File is deleted in download"
                    )
                }
            }
        }
    }

    // 将临时文件重命名为最终文件，并校验md5
    private fun processDownloadFile() {
        // Attachments are renamed only when their temp file exists; unlike the main file, an
        // existing target is not deleted first.
        dbDownloadInfo.downloadUrl.attachmentUrls?.forEach { attachment ->
            if (!attachment.filename.isNullOrEmpty()) {
                val tempFile = DownloadFiles.getDownloadFile(dbDownloadInfo.fileDir, attachment.filename!!)
                val targetFile = File(dbDownloadInfo.fileDir, attachment.filename!!)
                if (tempFile.exists()) {
                    tempFile.renameToCompat(ServiceLocator.instance.context, targetFile)
                    logInfo("processDownloadFile attachment file {${tempFile.path}} rename to {${targetFile.path}}, taskKey = ${dbDownloadInfo.taskKey}")
                }
            }
        }
        val tempFile = DownloadFiles.getDownloadFile(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
        val targetFile = File(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
        // An existing final file is deleted first so the rename can take its place.
        if (tempFile.exists() && targetFile.exists()) {
            targetFile.deleteCompat(ServiceLocator.instance.context)
            logInfo("processDownloadFile delete file {${targetFile.path}}, taskKey = ${dbDownloadInfo.taskKey}")
        }
        if (tempFile.exists()) {
            tempFile.renameToCompat(ServiceLocator.instance.context, targetFile)
            logInfo("processDownloadFile file {${tempFile.path}} rename to {${targetFile.path}}, taskKey = ${dbDownloadInfo.taskKey}")
        }
        // Runs even when no temp file was present, so the check then applies to whatever final
        // file already exists.
        try {
            checkFileMd5(targetFile)
        } catch (e: DownloadFileException) {
            logInfo("processDownloadFile ignore exception = $e")
        }
    }

    /**
     * Runs once per task object: restored database rows are used if present, otherwise the length
     * is split into ranges, rows are inserted, and attachment workers are appended.
     */
    private fun initDownloadThreads() {
        if (taskThreads.isNotEmpty()) return
        check(dbDownloadInfo.fileName.isNotEmpty() && dbDownloadInfo.fileDir.isNotEmpty()) {
            "filename can't be empty!"
        }

        val key = dbDownloadInfo.taskKey
        // Falls back to the size cached by the probe when the row still holds -1.
        val contentLength =
            if (dbDownloadInfo.contentLength != -1L) dbDownloadInfo.contentLength else DownloadMetadataCache.getTotalSize(
                dbDownloadInfo.downloadUrl
            )

        // for cache
        val cacheTask = if (customSource || contentLength != -1L && contentLength <= DownloadSettings.getSegmentSize()) null else CacheManager.getCacheTask(key)
        usesCacheFile = cacheTask != null

        // Thread rows are persisted only under the same condition, so small known-size files
        // restart from scratch instead of resuming.
        val writeDb = contentLength == -1L || contentLength > DownloadSettings.getSegmentSize()
        val outputFile =
            DownloadFiles.getDownloadFile(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
        // Existing rows mean an interrupted run; each row keeps its own offset and progress.
        val threadInfos = traceDb("taskThreadDao.getByTaskKey.initThreads", "read") {
            downloadDatabase.taskThreadDao().findByTaskKey(key)
        }
        threadInfos?.forEach { thread ->
            val isExtUrl = thread.extUrl.isNotEmpty()
            val downloadUrl = if (isExtUrl) {
                DownloadUrl(thread.extUrl)
            } else {
                dbDownloadInfo.downloadUrl
            }
            val downloadThread = DownloadThread(
                downloadUrl,
                if (thread.extFilename.isNotEmpty()) DownloadFiles.getDownloadFile(
                    dbDownloadInfo.fileDir,
                    thread.extFilename
                ) else outputFile,
                thread,
                if (isExtUrl) null else cacheTask,
                speedCalculator,
                dbDownloadInfo.requestRangeAlign,
                dbDownloadInfo.requestRangeLength,
                dbDownloadInfo.source.orEmpty(),
                dbDownloadInfo.referrer.orEmpty(),
                downloadDatabase,
                true,
                true
            )
            taskThreads.add(downloadThread)
        }
        // Restored rows win, so the split below and the attachment rows are created only on the
        // first start.
        if (taskThreads.isNotEmpty()) {
            return
        }
        // Ranges need both server range support and a known length; otherwise a single worker
        // takes the whole body.
        if (dbDownloadInfo.partSupport && contentLength != -1L) {
            // 多线程分块下载
            val threadCount = if (contentLength > DownloadSettings.getSegmentSize()) {
                dbDownloadInfo.threadCount
            } else {
                1
            }
            // Aligned ranges are rounded up to whole multiples of requestRangeLength. Example:
            // length 10,000,000, 3 workers, range 1,048,576: 10,000,000/3/1,048,576 ≈ 3.18, ceil
            // 4, so each range is 4,194,304 bytes. Unaligned: 100 bytes over 3 workers gives
            // 100/3+1 = 34.
            val buffLength: Long = if (threadCount == 1) {
                contentLength
            } else {
                if (threadCount > 1 && dbDownloadInfo.requestRangeAlign && dbDownloadInfo.requestRangeLength != -1L) {
                    // 启动多线程分片
                    kotlin.math.ceil(contentLength / threadCount.toDouble() / dbDownloadInfo.requestRangeLength)
                        .toLong() * dbDownloadInfo.requestRangeLength
                } else {
                    contentLength / threadCount + 1
                }
            }
            val threadInfoList = ArrayList<DbTaskThread>(threadCount)
            var i = 0
            var offset: Long = 0
            // The last range is clipped and the loop stops once offset reaches the end, so fewer
            // workers than threadCount can result: 5,000,000 bytes, 4 workers, aligned to
            // 1,048,576 gives ranges of 2,097,152, 2,097,152 and 805,696, only three workers.
            while (i < threadCount && offset < contentLength) {
                val downloadThreadLength =
                    if (offset + buffLength > contentLength) contentLength - offset else buffLength
                val threadInfo =
                    DbTaskThread(key, offset, downloadThreadLength)
                logInfo("initDownloadThread taskKey=$key,$threadInfo")
                threadInfoList.add(threadInfo)
                taskThreads.add(
                    DownloadThread(
                        dbDownloadInfo.downloadUrl,
                        outputFile,
                        threadInfo, cacheTask,
                        speedCalculator,
                        dbDownloadInfo.requestRangeAlign,
                        dbDownloadInfo.requestRangeLength,
                        dbDownloadInfo.source.orEmpty(),
                        dbDownloadInfo.referrer.orEmpty(),
                        downloadDatabase,
                        true,
                        writeDb
                    )
                )
                offset += downloadThreadLength
                i++
            }
            // All rows go in with one insert after the loop, so a partly built split is never
            // persisted.
            if (writeDb && threadInfoList.isNotEmpty()) {
                traceDb("taskThreadDao.insertAll.initMulti", "write") {
                    downloadDatabase.taskThreadDao().insertAll(*threadInfoList.toTypedArray())
                }
            }
        } else {
            // 单线程下载
            val threadInfo = DbTaskThread(
                key, 0, contentLength
            )
            if (writeDb) {
                traceDb("taskThreadDao.insertAll.initSingle", "write") {
                    downloadDatabase.taskThreadDao().insertAll(threadInfo)
                }
            }
            taskThreads.add(
                DownloadThread(
                    dbDownloadInfo.downloadUrl,
                    outputFile,
                    threadInfo, cacheTask,
                    speedCalculator,
                    dbDownloadInfo.requestRangeAlign,
                    dbDownloadInfo.requestRangeLength,
                    dbDownloadInfo.source.orEmpty(),
                    dbDownloadInfo.referrer.orEmpty(),
                    downloadDatabase,
                    true,
                    writeDb
                )
            )
            logInfo("initDownloadThread taskKey=$key,$threadInfo")
        }

        // Attachment rows are always written, regardless of writeDb, and their sizes come from the
        // metadata cache filled during the probe; attachments without a filename get no worker.
        if (dbDownloadInfo.downloadUrl.attachmentUrls?.isNotEmpty() == true) {
            dbDownloadInfo.downloadUrl.attachmentUrls?.forEach { url ->
                if (url.filename != null) {
                    val threadInfo =
                        DbTaskThread(key, 0, DownloadMetadataCache.getTotalSize(DownloadUrl(url.url)), extFilename = url.filename!!, extUrl = url.url)
                    logInfo("initDownloadThread taskKey=$key,$threadInfo")
                    traceDb("taskThreadDao.insertAll.initAttach", "write") {
                        downloadDatabase.taskThreadDao().insertAll(threadInfo)
                    }
                    taskThreads.add(
                        DownloadThread(
                            DownloadUrl(url.url),
                            DownloadFiles.getDownloadFile(
                                dbDownloadInfo.fileDir,
                                url.filename!!
                            ),
                            threadInfo, null,
                            speedCalculator
                            , dbDownloadInfo.requestRangeAlign,
                            dbDownloadInfo.requestRangeLength,
                            dbDownloadInfo.source.orEmpty(),
                            dbDownloadInfo.referrer.orEmpty(),
                            downloadDatabase,
                            true,
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills the snapshot's progress without starting a download; reads the database, hence the
     * worker-thread annotation. A finished task reports its full length, otherwise the sum of
     * readyLength over stored rows, or 0 when there are none.
     */
    @WorkerThread
    fun restoreProgress(){
        if(dbDownloadInfo.state == "SUCCESS"){
            taskStore.progress = dbDownloadInfo.contentLength
        }else {
            taskStore.progress = traceDb("taskThreadDao.getByTaskKey.initProgress", "read") {
                downloadDatabase.taskThreadDao().findByTaskKey(dbDownloadInfo.taskKey)
            }
                ?.sumOf { it.readyLength }
                ?: 0L
        }
    }

    /**
     * Starts a download run; synchronized with stop and prepare so the downloadJob checks and
     * assignments do not interleave.
     */
    @Synchronized
    override fun release() {
        // A run already in progress makes this call a no-op; the job's finally clears the field so
        // a later call can start again.
        if (downloadJob != null) {
            return
        }
        logInfo("HttpDownloadTaskImpl start, task = $dbDownloadInfo")
        // Keeps retryCount so backoff keeps growing across automatic retries.
        cancelRetryJob(false)
        downloadJob = DownloadScopes.runScope.launch(DownloadErrorHandler(this@HttpDownloadTaskImpl)) {
            // Waits for any earlier job that is still tearing down, so two runs never touch the
            // same workers at once.
            mutex.lock()
            var success = false
            try {
                // Each isActive check lets stop cancel between the blocking probe, setup and
                // transfer steps.
                if (isActive) {
                    DownloadReporter.reportStart(
                        dbDownloadInfo.taskKey,
                        dbDownloadInfo.downloadUrl.url,
                        dbDownloadInfo.source.orEmpty(),
                        dbDownloadInfo.referrer.orEmpty(),
                        getTaskType()
                    )
                    setStatus("START", null, dbDownloadInfo.contentLength != -1L)
                    if (isActive) {
                        initDownloadInfo()
                        if (isActive) {
                            initDownloadThreads()
                            checkFileExists()
                            if (isActive) {
                                // Workers run as async children of this job: a worker that throws
                                // fails the job and cancels its siblings, and awaitAll rethrows
                                // that error.
                                val listJob = taskThreads.map { downloadThread ->
                                    async {
                                        downloadThread.start()
                                    }
                                }.toTypedArray()
                                val looperJob = progressNotifyLooper(this)

                                val threadResults = awaitAll(*listJob)
                                // If any worker returns false, no final status is set here; the
                                // finally block still records the elapsed time.
                                val allSubThreadsReady = threadResults.all { it }
                                looperJob.cancel()
                                taskStore.progress = sumDownloadedBytes()
                                if (allSubThreadsReady) {
                                    updateElapsed(dbDownloadInfo, true)
                                    // Buffered range writes are dropped before success, since the
                                    // rows no longer matter once the file is complete.
                                    DbWriteBuffer.invalidateTaskThread(dbDownloadInfo.taskKey)
                                    if (usesCacheFile) {
                                        CacheManager.removeTask(
                                            dbDownloadInfo.taskKey
                                        )
                                    }
                                    processDownloadFile()
                                    setStatus("SUCCESS", null)
                                    success = true
                                    DownloadReporter.reportSuccess(
                                        dbDownloadInfo.taskKey,
                                        dbDownloadInfo.downloadUrl.url,
                                        dbDownloadInfo.contentLength,
                                        System.currentTimeMillis() - dbDownloadInfo.createTime,
                                        dbDownloadInfo.downloadDuration,
                                        dbDownloadInfo.retryCount,
                                        dbDownloadInfo.source.orEmpty(),
                                        dbDownloadInfo.referrer.orEmpty(),
                                        getTaskType(),
                                        dbDownloadInfo.contentType
                                    )
                                }
                            }
                        }
                    }
                }
            }finally {
                // Elapsed time is recorded exactly once per run, on the success path or here.
                if (!success) {
                    updateElapsed(dbDownloadInfo, true)
                }
                synchronized(this@HttpDownloadTaskImpl) {
                    // stop or prepare may have nulled the field and release may have started a
                    // newer job; the identity check leaves that newer job in place.
                    if (downloadJob === coroutineContext[Job]) {
                        downloadJob = null
                    }
                }
                mutex.unlock()
            }
        }
    }

    /**
     * Maps a failed run to WAIT_NETWORK, RETRY or ERROR. The order matters: a
     * DownloadHttpException while offline waits for network when resume is enabled and is never
     * retried, since retry needs the network to be available.
     */
    private inner class DownloadErrorHandler(private val task: HttpDownloadTaskImpl) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (DownloadSettings.isResumeEnabled() && (exception is DownloadWifiOnlyException || exception is DownloadHttpException && !NetworkMonitor.isNetworkAvailable())) {
                task.setStatus("WAIT_NETWORK", exception)
                DownloadReporter.reportWaitNet(
                    task.dbDownloadInfo.taskKey,
                    task.dbDownloadInfo.downloadUrl.url,
                    task.dbDownloadInfo.source.orEmpty(),
                    NetworkMonitor.getNetType(),
                    task.dbDownloadInfo.referrer.orEmpty(),
                    task.getTaskType()
                )
            } else if (NetworkMonitor.isNetworkAvailable() && exception is DownloadHttpException && !exception.isHttpResourceUnavailable()
                && this@HttpDownloadTaskImpl.shouldRetry()
            ) {
                // Resources the server reports as unavailable skip retry and fall through to
                // ERROR.
                task.setStatus("RETRY", exception)
                task.launchRetry()
            } else {
                logError("HttpDownloadTaskImpl download error, taskKey = ${task.dbDownloadInfo.taskKey}, $exception")
                // Everything else, including file, MD5 and state-check failures, ends here and is
                // reported twice: through the ERROR status and as a task error.
                task.setStatus("ERROR", exception)

                ErrorReporter.reportTaskError(
                    task.dbDownloadInfo.downloadUrl.url,
                    task.dbDownloadInfo.taskKey,
                    exception
                )
            }
        }
    }

    /**
     * Removes the info row and every thread row; run inside one transaction so both deletions
     * apply together.
     */
    private inner class DeleteTaskRunnable(private val task: HttpDownloadTaskImpl) : Runnable {
        override fun run() {
            traceDb("downloadInfoDao.delete", "write") {
                downloadDatabase.downloadInfoDao().delete(task.dbDownloadInfo)
            }
            traceDb("taskThreadDao.deleteByTaskKey", "write") {
                downloadDatabase.taskThreadDao().deleteByTaskKey(task.dbDownloadInfo.taskKey)
            }
        }
    }

    /**
     * Removes the task entirely: stops all work, deletes rows and cache and, when deleteFile is
     * true, both the final and the temp file.
     */
    override suspend fun download(deleteFile: Boolean) {
        logInfo("HttpDownloadTaskImpl delete, taskKey = ${dbDownloadInfo.taskKey}")
        cancelRetryJob(true)
        // Joining waits for the job's finally block, including the mutex unlock, before any rows
        // are deleted.
        downloadJob?.cancelAndJoin()
        downloadJob = null

        // 删除数据前先失效该任务的数据库写缓冲
        DbWriteBuffer.invalidateTaskThread(dbDownloadInfo.taskKey)
        downloadDatabase.runInTransaction(DeleteTaskRunnable(this@HttpDownloadTaskImpl))
        try {
            // A cache removal failure is only logged, so rows and files are still deleted.
            CacheManager.removeTask(dbDownloadInfo.taskKey)
        } catch (e: Exception) {
            logError("remove task cache after release, taskKey=${dbDownloadInfo.taskKey}, $e")
        }
        if (deleteFile) {
            var deleteContext =
                File(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
            if (deleteContext.exists()) {
                deleteContext.deleteCompat(ServiceLocator.instance.context)
            }
            deleteContext =
                DownloadFiles.getDownloadFile(dbDownloadInfo.fileDir, dbDownloadInfo.fileName)
            if (deleteContext.exists()) {
                deleteContext.deleteCompat(ServiceLocator.instance.context)
            }
        }
        // Reports the state as it was before deletion, since dbDownloadInfo.state is not changed
        // here.
        DownloadReporter.reportDelete(
            dbDownloadInfo.taskKey,
            dbDownloadInfo.downloadUrl.url,
            deleteFile,
            dbDownloadInfo.state,
            dbDownloadInfo.source.orEmpty(),
            dbDownloadInfo.referrer.orEmpty(),
            getTaskType()
        )
    }

    /**
     * Cancels without changing status; the running job's finally block records elapsed time and
     * unlocks the mutex.
     */
    @Synchronized
    override fun stop() {
        logInfo("HttpDownloadTaskImpl forceInterrupt, taskKey = ${dbDownloadInfo.taskKey}")
        cancelRetryJob(true)
        downloadJob?.cancel()
        downloadJob = null
    }

    /**
     * release passes false to keep the backoff exponent growing; user actions pass true to start
     * the backoff over.
     */
    private fun cancelRetryJob(resetCount: Boolean) {
        retryJob?.cancel()
        retryJob = null
        if (resetCount) {
            retryCount = 0
        }
    }

    /**
     * Cancels any running or scheduled work, then marks the task PENDING, which flushes buffered
     * progress to the database.
     */
    @Synchronized
    override fun prepare() {
        logInfo("HttpDownloadTaskImpl pending, taskKey = ${dbDownloadInfo.taskKey}")
        cancelRetryJob(true)
        downloadJob?.cancel()
        downloadJob = null
        setStatus("PENDING", null)
        DownloadReporter.reportPending(
            dbDownloadInfo.taskKey,
            dbDownloadInfo.downloadUrl.url,
            dbDownloadInfo.source.orEmpty(),
            dbDownloadInfo.referrer.orEmpty(),
            getTaskType()
        )
    }
}
