/*
 * Handles a log-retrieval issue by reading a JSON task, finding local files that match its name
 * list and time window, uploading them through UploadLogUtil and posting feedback entries.
 * onDetectIssue runs the base check, then retrieveLog, which on a background coroutine decodes the
 * Base64 extend name list and builds two path lists, one for general logs and one for xlogs.
 * General logs go up as one archive with one feedback call, and xlogs go up one by one with
 * feedback per pair. config must be assigned before retrieval, because both path lookups read it.
 */
package com.evmevik.goldeneye.logretrieve

import com.evmevik.common.utils.Base64Utils
import com.evmevik.common.utils.GsonUtils
import com.evmevik.frame.network.model.Result
import com.evmevik.goldeneye.gaze.Gaze
import com.evmevik.goldeneye.logretrieve.model.Ext
import com.evmevik.goldeneye.logretrieve.model.Extend
import com.evmevik.goldeneye.logretrieve.model.LogRetrieveContent
import com.evmevik.goldeneye.model.FeedbackEntry
import com.evmevik.goldeneye.net.UploadApi
import com.evmevik.goldeneye.net.getApi
import com.evmevik.goldeneye.report.DetectIssueStatus
import com.evmevik.goldeneye.report.Issue
import com.evmevik.goldeneye.utils.Logger
import com.evmevik.goldeneye.utils.UploadFileUtil
import com.evmevik.goldeneye.utils.UploadLogUtil
import com.evmevik.goldeneye.utils.buildTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

class LogRetrieveGaze : Gaze() {

    /**
     * Reading this before assignment throws inside retrieveLog's try block, so the issue reports
     * status -1 with that exception's message.
     */
    lateinit var config: LogRetrieveConfig

    override fun getTag(): String {
        return "log_retrieve"
    }

    override fun getTag2(): String {
        return buildTag("LogRetrieveGaze")
    }

    override fun setEnabled(enabled: Boolean) {

    }

    override suspend fun onDetectIssue(issue: Issue): DetectIssueStatus? {
        val baseDetectIssue = super.onDetectIssue(issue)
        if (baseDetectIssue != null) return baseDetectIssue

        // Only type 769 is handled here, and any other type returns -100 without touching the file
        // system.
        if (issue.type != 769) return DetectIssueStatus(issue, -100, "unknown issue type")
        val content = issue.getContentValue("content") as? String ?: ""
        val retrieveResult = retrieveLog(content)
        // A successful Result maps to 0; otherwise the Result's own status is passed on, for
        // example -1 from a caught exception, with -3 used when that status is null.
        return DetectIssueStatus(issue, when (retrieveResult.isSuccessful) {
            true -> 0
            false -> retrieveResult.status ?: -3
        }, retrieveResult.msg)
    }

    internal suspend fun retrieveLog(contentJson: String): Result<FeedbackEntry> {
        // The work runs in GlobalScope on Dispatchers.Default, so it is not a child of the
        // caller's coroutine; the continuation is resumed once, after the try/catch, on both
        // success and failure.
        return suspendCancellableCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.Default) {
                val result = Result<FeedbackEntry>()
                try {
                    val content = GsonUtils.fromJson(contentJson, LogRetrieveContent::class.java)
                    // A missing taskId becomes an empty string, which still feeds the stat tags
                    // and the "retrieve_log_" feedback tag.
                    val taskId = content.taskId ?: ""
                    LogRetrieveStat.logEvent(
                            "fl_apm_log_retrieve_start",
                            "tag_id" to taskId,
                            "start_time" to content.startTime.toString(),
                            "end_time" to content.endTime.toString()
                    )
                    // A null list here means no name filtering, so every file in the scanned paths
                    // is a candidate.
                    val extendFileList = parseExtendFileList(content)

                    val retrieveLogPathList = getMeetConditionPath(content, extendFileList)
                    val xLogPathList = getMeetConditionXLogPath(content, extendFileList)
                    // An exception from UploadLogUtil.uploadLog is not caught in either upload
                    // method, so it ends retrieval here with status -1. A failed feedback post is
                    // caught and logged, so it leaves the status at 1.
                    uploadAndFeedbackRetrieveLog(retrieveLogPathList, taskId)
                    uploadAndFeedbackXLog(xLogPathList, taskId)

                    result.status = 1
                    result.msg = "success"
                } catch (e: Exception) {
                    Logger.e(getTag2(), "retrieveLog, e:${e.message}", e)
                    result.msg = e.message
                    result.status = -1
                }
                continuation.resume(result)
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    suspend fun uploadAndFeedbackRetrieveLog(retrieveLogPathList: List<String>, taskId: String) {
        // An empty list skips the upload, the feedback post and the stat event.
        if (retrieveLogPathList.isEmpty()) return
        var result = Result<FeedbackEntry>()
        UploadFileUtil.run {
            val pathList = ArrayList<String>()
            val nameList = ArrayList<String>()
            // All matched general log paths go into a single uploadLog call, whose returned path
            // is reported under the fixed name retrieve_log.zip.
            pathList.add(UploadLogUtil.uploadLog(this@LogRetrieveGaze.application, logUrl, retrieveLogPathList, "2", "1.1.2", taskId))
            nameList.add("retrieve_log.zip")
            try {
                val ext = Ext(pathList, nameList)
                val post = getApi(baseUrl, UploadApi::class.java).feedback(uploadUrl, GsonUtils.toJson(ext), "retrieve_log_$taskId")
                result = post
            } catch (tr: Throwable) {
                result.msg = tr.message
                // -2 marks a thrown feedback request, which the stat event can tell apart from the
                // -1 used for a failed retrieval.
                result.status = -2
            }
            LogRetrieveStat.logEvent(
                    "fl_apm_feedback_result",
                    "tag_id" to taskId,
                    "result" to if (result.isSuccessful) "1" else "0",
                    "referer" to nameList.toString(),
                    "page_from" to "2",
                    "error_code" to result.status.toString(),
                    "error_message" to result.msg.toString()
            )
            Logger.d(getTag2(), "uploadAndFeedbackRetrieveLog response: ${result.status} ${result.msg} ${result.data}")
        }

    }

    /**
     * 逐个上传xlog，每累计两个或到最后一个时提交一次反馈
     */
    @Suppress("NAME_SHADOWING")
    suspend fun uploadAndFeedbackXLog(logPathList: List<String>, taskId: String) {
        UploadFileUtil.run {
            val pathList = ArrayList<String>()
            val nameList = ArrayList<String>()
            var uploadCount = 0
            logPathList.forEachIndexed { index, absolutePath ->
                uploadCount += 1
                pathList.add(UploadLogUtil.uploadLog(this@LogRetrieveGaze.application, logUrl, listOf(absolutePath), "2", "1.1.2", taskId))
                nameList.add("${File(absolutePath).nameWithoutExtension}.zip")

                // Feedback goes out after every second upload and again at the last index. For
                // five files it fires after indexes 1, 3 and 4, and a single file fires at once
                // because index 0 is the last index.
                if (uploadCount == 2 || index == logPathList.lastIndex) {
                    feedback(pathList, nameList, taskId)
                    // The lists are cleared only after feedback returns, and feedback has already
                    // serialized them into Ext by then, so the batch that was sent stays intact.
                    pathList.clear()
                    nameList.clear()
                    uploadCount = 0
                }
            }
        }
    }

    suspend fun feedback(zipPathList: List<String>, zipNameList: List<String>, taskId: String) {
        UploadFileUtil.run {
            var result = Result<FeedbackEntry>()
            try {
                result = getApi(baseUrl, UploadApi::class.java).feedback(uploadUrl, GsonUtils.toJson(Ext(zipPathList, zipNameList)), "retrieve_log_$taskId")
            } catch (tr: Throwable) {
                result.msg = tr.message
                result.status = -2
            }
            LogRetrieveStat.logEvent(
                    "fl_apm_feedback_result",
                    "tag_id" to taskId,
                    "result" to if (result.isSuccessful) "1" else "0",
                    "referer" to zipNameList.toString(),
                    "page_from" to "2",
                    "error_code" to result.status.toString(),
                    "error_message" to result.msg.toString()
            )
            Logger.d(getTag2(), "uploadAndFeedbackXLog response: ${result.status} ${result.msg} ${result.data}")
        }
    }

    private fun parseExtendFileList(content: LogRetrieveContent): List<String>? {
        return try {
            // The extend field is Base64 text wrapping JSON. A decode or parse error is caught and
            // returns null, which disables the name filter instead of failing the task.
            val decode = Base64Utils.decode(content.extend)
            val extend = GsonUtils.fromJson(decode, Extend::class.java)
            log { "parseExtendFileList extend.fileNameList:${extend.fileNameList}" }
            extend.fileNameList
        } catch (ex: Exception) {
            error({ "extend parse fail, e: ${ex.message}" }, tr = ex)
            null
        }
    }

    /**
     * 遍历只需要上传fileNameList的xlog
     */
    private fun getMeetConditionXLogPath(content: LogRetrieveContent, fileNameList: List<String>?): List<String> {
        val logPathList: MutableSet<File> = LinkedHashSet()
        // Task times are in seconds and are scaled to milliseconds to compare with lastModified,
        // so a startTime of 1700 becomes 1_700_000. A null bound becomes 0, so a missing endTime
        // gives a window of 0..0.
        val startTime = (content.startTime ?: 0) * 1000
        val endTime = (content.endTime ?: 0) * 1000

        // The path held in config.taskId is walked as the xlog root. Each file must pass both the
        // time window and the name filter.
        filterFile(config.taskId, logPathList, filter = { file: File ->
            val lastModified = file.lastModified()
            val isMeetIndex = fileNameList.isNullOrEmpty() || fileNameList.contains(file.name)
            log { "getMeetConditionXLogPath, file:${file.name} lastModified:$lastModified, task startTime:$startTime, endTime:$endTime" }
            lastModified in startTime..endTime && isMeetIndex
        })
        // Files are sorted newest first, so the earliest xlog pairs uploaded are the most recent.
        val pathList = logPathList.sortedByDescending { it.lastModified() }.map { it.absolutePath }
        log { "getMeetConditionXLogPath, logPathList:$pathList" }
        return pathList.toList()
    }

    /**
     * 合并两组路径下满足条件的文件并去重，第二组还需满足任务的时间范围
     */
    private fun getMeetConditionPath(content: LogRetrieveContent, fileNameList: List<String>?): List<String> {
        // The LinkedHashSet drops a file found under more than one root and keeps discovery order,
        // with includePaths entries first.
        val logFileList: MutableSet<File> = LinkedHashSet()
        val startTime = (content.startTime ?: 0) * 1000
        val endTime = (content.endTime ?: 0) * 1000
        // Files under includePaths are matched by name only, with no time check.
        config.includePaths.forEach { path ->
            filterFile(path, logFileList, filter = { file: File ->
                val isMeetIndex = fileNameList.isNullOrEmpty() || fileNameList.contains(file.name)
                log { "getMeetConditionPath logPathList, file:${file.name}" }
                isMeetIndex
            })
        }
        // Files under excludePaths are also added to the result, but only when their lastModified
        // falls inside the task window as well as matching by name.
        config.excludePaths.forEach { path ->
            filterFile(path, logFileList, filter = { file: File ->
                val lastModified = file.lastModified()
                val isMeetIndex = fileNameList.isNullOrEmpty() || fileNameList.contains(file.name)
                log { "getMeetConditionPath filterLogPathList, file:${file.name} lastModified:$lastModified, task startTime:$startTime, endTime:$endTime" }
                lastModified in startTime..endTime && isMeetIndex
            })
        }
        val pathList = logFileList.map { it.absolutePath }
        log { "getMeetConditionPath, logPathList:$pathList" }
        return pathList.toList()
    }

    /**
     * 指定文件夹下包含指定条件的文件路径集合, 包含了子文件夹中的文件
     * @param rootPath 文件或文件夹路径
     * @param resultFileSet 收集满足条件的文件列表，出参
     * @param filter 文件过滤条件
     */
    fun filterFile(rootPath: String, resultFileSet: MutableSet<File>, filter: (File) -> Boolean = { true }) {
        // Recursion adds only regular files that pass filter; directories themselves are never
        // added.
        val file = File(rootPath)
        if (file.exists()) {
            if (file.isFile) {
                if (filter(file)) {
                    resultFileSet.add(file)
                }
            } else if (file.isDirectory) {
                // listFiles returns null for unreadable directories, and the safe call skips them
                // silently.
                val files = file.listFiles()
                files?.forEach {
                    filterFile(it.absolutePath, resultFileSet, filter)
                }
            }
        } else {
            // A missing root only logs a warning and leaves the result set unchanged.
            w { "filterFile, file:${file.name} is not exits" }
        }
    }

    companion object
}
