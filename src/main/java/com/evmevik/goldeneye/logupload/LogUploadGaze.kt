/*
 * Collects log files from configured locations, uploads them, and files feedback requests that
 * point at the uploaded files, all driven by a CrashIssue of type 257. buildRequest creates that
 * issue, and onDetectIssue passes its feedback id and file-name filter to uploadLog. uploadLog
 * runs on the IO dispatcher and picks normal logs from config.absolutePathList and xlogs from
 * config.path. It uploads the normal logs as one archive, then the xlogs one at a time, sending
 * feedback for every two of them. One random tagId per run is passed to every upload and feedback
 * call, and each feedback outcome goes to LogUploadStat.
 */
package com.evmevik.goldeneye.logupload

import com.evmevik.common.utils.JsonUtils
import com.evmevik.frame.network.model.Result
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.gaze.BaseGaze
import com.evmevik.goldeneye.logretrieve.model.Ext
import com.evmevik.goldeneye.model.FeedbackEntry
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.LogUploader
import com.evmevik.goldeneye.utils.UploadLogUtil
import app.detect.CrashIssue
import app.detect.IssueResult
import app.network.ApiCreator
import com.evmevik.goldeneye.net.UploadApi
import java.io.File
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * config supplies absolutePathList, the roots searched for normal logs, and path, the single root
 * searched for xlogs.
 */
class LogUploadGaze(private val config:LogUploadConfig = LogUploadConfig.Builder().build()) : BaseGaze(true) {

    companion object{
        /**
         * The defaults give a feedback id of "-1" and an empty list, and an empty list selects
         * every file found. The !! throws if GoldenEye has no instance or no gaze is registered
         * under "log_upload".
         */
        fun buildRequest(feedbackId:String = "-1", specifyFileNameList:List<String> = emptyList()): CrashIssue {
            return CrashIssue(
                257,
                "log_upload",
                linkedMapOf("feedback_id" to feedbackId,"specify_path_list" to specifyFileNameList),
                GoldenEye.getInstance()?.findGaze("log_upload")!!
            )
        }
    }

    /**
     * The override is empty, so calls to setEnabled have no effect on this gaze.
     */
    override fun setEnabled(enabled: Boolean) {
    }

    override fun getLogTag(): String {
        return LogTagUtils.tagOf(LogUploadGaze::class.java)
    }

    override fun getTag(): String {
        return "log_upload"
    }

    override suspend fun onDetectIssue(crashIssue: CrashIssue): IssueResult {
        var issueResult = super.onDetectIssue(crashIssue)
        // A non-null result from the base class takes precedence, and no upload happens.
        if (issueResult != null) {
            return issueResult
        }

        when (crashIssue.type) {
            257 -> {
                // Missing or wrongly typed values fall back to "" and an empty list, so a bare
                // type-257 issue uploads every matching file.
                val feedbackId = crashIssue.getValue("feedback_id") as? String ?:""
                val specifyPathList = crashIssue.getValue("specify_path_list") as? List<String> ?:ArrayList<String>()
                val result = uploadLog(feedbackId,specifyPathList)
                // Success maps to 0. Otherwise the run's own status is used, or -3 if that status
                // is null.
                issueResult = IssueResult(
                    crashIssue,
                    if (result.isSuccessful) 0
                else (result.status  ?: -3),result.msg
                )
            }
            else -> {
                issueResult = IssueResult(crashIssue, -1, "unknown issue type")
            }
        }
        return issueResult
    }
    /**
     * Sends one feedback request whose JSON body holds the uploaded URLs and their archive names,
     * tagged "normal_log_" plus tagId even for xlog batches. Any throwable becomes status -2, and
     * the outcome is only reported and logged, never returned or thrown.
     */
    suspend fun feedback(
        logPathList: List<String>,
        unzipLogPathList: List<String>,
        tagId: String,
        feedbackId: String
    ) {
        var result = Result<FeedbackEntry>()
        try {
            val body = Ext(logPathList, unzipLogPathList)
            val response = ApiCreator.getOrCreateApi(LogUploader.getServiceRoot(), UploadApi::class.java)
                .feedback(LogUploader.getUploadBaseUrl(),JsonUtils.toJson(body), "normal_log_" + tagId, feedbackId = feedbackId)

            result = response

        } catch (e: Throwable) {
            result.msg = e.message
            result.status = -2
        }
        //上报结果
        LogUploadStat.logEvent("fl_apm_feedback_result",
            "tag_id" to tagId,
            "result" to if(result.isSuccessful)"1"else"0",
            "referer" to unzipLogPathList.toString(),
            "page_from" to "1",
            "error_code" to "${result.status}",
            "error_message" to "${result.msg}")

        AppLogger.d(
            getLogTag(),
            "uploadAndFeedbackXLog response: ${result.status} ${result.msg} ${result.data}"
        )
    }

    /**
     * Walks depth-first from fileName, adding each regular file that passes filter. A missing path
     * is logged and skipped, and a directory whose listFiles returns null is skipped. Because
     * outputSet is a set, a file reached twice is kept once.
     */
    fun filterFiles(
        fileName: String,
        outputSet: MutableSet<File>,
        filter: (File) -> Boolean
    ) {
        var file = File(fileName)
        if (!file.exists()) {
            AppLogger.w(getLogTag(), "filterFile, file:${file.name} is not exits")
            return
        }

        if (file.isFile) {
            if (filter.invoke(file)) {
                outputSet.add(file)
            }
            return
        }

        if (file.isDirectory) {
            file.listFiles()?.let {
                for (item in it) {
                    filterFiles(item.absolutePath, outputSet, filter)
                }
            }
        }
    }

    /**
     * Matching is by bare file name across all roots, so with ["a.log"] both /x/a.log and /y/a.log
     * are selected. The LinkedHashSet keeps roots in config order and drops repeats.
     */
    private fun getMeetConditionPath(fileNameList: List<String>): List<String> {
        val logFileList = LinkedHashSet<File>()
        config.absolutePathList.forEach {
            filterFiles(it, logFileList) { item ->
                AppLogger.i(getLogTag(), "getMeetConditionPath logPathList, file:${item.name}")
                return@filterFiles if (fileNameList.isNotEmpty()) fileNameList.contains(item.name) else true
            }
        }
        val logPathList = ArrayList<String>()
        logFileList.forEach {
            logPathList.add(it.absolutePath)
        }
        AppLogger.i(getLogTag(), "getMeetConditionPath, logPathList:${logPathList}")
        return logPathList.toList()
    }

    /**
     * Sorts newest first. For lastModified values 100 and 200, compare gives -1 * -1 = 1, so the
     * file at 200 sorts ahead. Both arguments must be non-null.
     */
    private class FileTimeComparator : Comparator<File> {

        override fun compare(file1: File?, file2: File?): Int {
            return file1!!.lastModified().compareTo(
                file2!!.lastModified()
            ) * -1
        }
    }

    /**
     * Only config.path is searched. The newest-first order decides the upload order, and so which
     * xlogs share a feedback request.
     */
    private fun getMeetConditionXLogPath(fileNameList: List<String>): List<String> {
        val logPathList = LinkedHashSet<File>()
        val xlogFilter:(File) -> Boolean = xlogFilter@{
            AppLogger.i(getLogTag(), "getMeetConditionXLogPath, file:${it.name}")
            return@xlogFilter if (fileNameList.isNotEmpty()) fileNameList.contains(it.name) else true
        }
        filterFiles(config.path,logPathList,xlogFilter)
        val fileList = logPathList.sortedWith(FileTimeComparator())
        val pathList = ArrayList<String>()
        for (file in fileList) {
            pathList.add(file.absolutePath)
        }
        AppLogger.i(getLogTag(), "getMeetConditionXLogPath, logPathList:${pathList}")
        return pathList.toList()
    }

    /**
     * An empty list returns before any upload or report. All paths go into a single UploadLogUtil
     * call that yields one URL, listed as "normal_log.zip". Upload exceptions are not caught here
     * and reach uploadLog.
     */
    suspend fun uploadAndFeedbackNormalLog(logPathList: List<String>,tagId: String,feedbackId: String){
        if(logPathList.isEmpty()) return
        var result = Result<FeedbackEntry>()

        val fileUrlList = ArrayList<String>()
        val unzipFileNameList = ArrayList<String>()

            var uploadLog = UploadLogUtil.uploadLog(
                application,
                LogUploader.getLogBaseUrl(),
                logPathList,
                "1", "1.1.2", tagId
            )
            fileUrlList.add(uploadLog)
            unzipFileNameList.add("normal_log.zip")

        //开始反馈
        try {
            val body = Ext(fileUrlList, unzipFileNameList)
            val response = ApiCreator.getOrCreateApi(LogUploader.getServiceRoot(), UploadApi::class.java)
                .feedback(LogUploader.getUploadBaseUrl(),JsonUtils.toJson(body), "normal_log_" + tagId, feedbackId = feedbackId)

            result = response
        } catch (e: Throwable) {
            result.msg = e.message
            result.status = -2
        }

        //上报结果
        LogUploadStat.logEvent("fl_apm_feedback_result",
            "tag_id" to tagId,
            "result" to if(result.isSuccessful)"1"else"0",
            "referer" to unzipFileNameList.toString(),
            "page_from" to "1",
            "error_code" to "${result.status}",
            "error_message" to "${result.msg}")

        AppLogger.d(
            getLogTag(),
            "uploadAndFeedbackNormalLog response: ${result.status} ${result.msg} ${result.data}"
        )
    }

    /**
     * An empty list uploads nothing and sends no feedback. Any upload exception stops the loop,
     * and files uploaded since the last feedback call get none.
     */
    suspend fun uploadAndFeedbackXLog(xlogPathList: List<String>,tagId: String,feedbackId: String){
        val fileUrlList = ArrayList<String>()
        val unzipFileNameList = ArrayList<String>()

        var count = 0
        xlogPathList.forEachIndexed { index, path ->
            val fileUrl = UploadLogUtil.uploadLog(
                application,
                LogUploader.getLogBaseUrl(),
                listOf(path),
                "1", "1.1.2", tagId
            )
            fileUrlList.add(fileUrl)
            // For example, main.xlog is listed as main.zip.
            unzipFileNameList.add(File(path).nameWithoutExtension + ".zip")
            count++
            //每累计两个文件或到最后一个文件时提交一次反馈
            if (count == 2 || index == xlogPathList.size -1) {
                feedback(fileUrlList, unzipFileNameList, tagId, feedbackId)
                // The lists are cleared only after feedback has finished, so each batch starts
                // empty.
                fileUrlList.clear()
                unzipFileNameList.clear()
                count = 0
            }
        }
    }

    /**
     * Suspends the caller until continuation.resume delivers the Result. The work itself is
     * launched in GlobalScope on Dispatchers.IO, so it is not a child of the caller's coroutine.
     */
    suspend fun uploadLog(feedbackId: String, specifyFileNameList: List<String>): Result<FeedbackEntry?> {
        return suspendCancellableCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.IO){
                val result = Result<FeedbackEntry?>()
                try {

                    LogUploadStat.logEvent("fl_apm_start","feedback_id" to feedbackId,"page_from" to "1")

                    // Random.nextInt excludes 9999, so the prefix is a number from 1000 to 9998
                    // followed by epoch millis, for example "4821_" plus the time. The same tag
                    // goes to every upload and feedback call in this run.
                    val tagPrefix = "${Random.nextInt(1000, 9999)}_"
                    val tagId = tagPrefix + System.currentTimeMillis()

                    // Normal logs and xlogs are both filtered by the same file-name list.
                    val logPathList =
                        getMeetConditionPath(specifyFileNameList)
                    val xlogPathList =
                        getMeetConditionXLogPath(specifyFileNameList)

                    // Normal logs go first. An exception from their upload skips the xlog uploads
                    // and makes this run return status -1. Feedback-request failures are caught
                    // inside and only reported through LogUploadStat, so they leave the status at 1.
                    uploadAndFeedbackNormalLog(logPathList,tagId,feedbackId)
                    uploadAndFeedbackXLog(xlogPathList,tagId,feedbackId)

                    result.status = 1
                    result.msg = "success"
                } catch (e: Exception) {
                    AppLogger.e(getLogTag(), "uploadLog, e:${e.message}", e)
                    result.msg = e.message
                    result.status = -1
                }
                // Reached on both the success path and the exception path, so the suspended caller
                // always resumes exactly once.
                continuation.resume(result)
            }
        }
    }
}
