/*
 * Requests an upload URL for a randomly named zip, zips the given logs into the app's external
 * files directory, then uploads it with up to three attempts five seconds apart. Zipping and
 * uploading run on the IO dispatcher. The zip is deleted after zipping fails or after the upload
 * loop ends. Success returns a fixed remote prefix plus the zip name; otherwise the result is an
 * empty string.
 */
package com.evmevik.goldeneye.utils

import android.content.Context
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 日志上传：申请 uploadUrl → 压缩 → 上传 → 删除临时 zip。
 */
object UploadLogUtil {

    private val TAG = LogTagUtils.tagOf("UploadLogUtil")

    /**
     * Keeps only file names, each followed by a comma, so ["/a/x.log","/b/y.log"] gives
     * "x.log,y.log," and an empty list gives "".
     */
    private fun joinLogPaths(logPathList: List<String>): String {
        var logPaths = ""
        for (filePath in logPathList) {
            logPaths += File(filePath).name + ","
        }
        return logPaths
    }

    /**
     * 申请上传地址 → 压缩日志 → 上传 → 删除 zip。
     * @return 成功时返回上传后的日志文件路径；任一步失败返回空字符串。
     */
    suspend fun uploadLog(
        context: Context,
        host: String,
        logPathList: List<String>,
        pageFrom: String,
        cmVer: String,
        taskId: String
    ): String {
        // This one name is shared by the URL request, the local zip and the returned path.
        val fileName = UUID.randomUUID().toString() + ".zip"
        val uploadUrl = LogUploader.getUploadRemoteUrl(host, fileName, pageFrom, cmVer, taskId)
        // An empty URL stops the upload before anything is zipped.
        if (uploadUrl.isEmpty()) {
            return ""
        }
        val zipFilePath = File(
            "${context.getExternalFilesDir(null)}${File.separator}",
            fileName
        ).absolutePath
        return withContext(Dispatchers.IO) {
            val isZipLogSuccess = FileUtil.zipFiles(logPathList, zipFilePath)
            val logPaths = joinLogPaths(logPathList)
            val fileLength = File(zipFilePath).length()
            var uploadLogFileSuc = ""
            val uploadTimes = 3
            val retryTimeInterval = 5000L
            if (!isZipLogSuccess) {
                File(zipFilePath).delete()
                AppLogger.instance.w(TAG, "zip log fail")
            } else {
                AppLogger.instance.i(TAG, "zip log Success file size = $fileLength")
                val zipFile = File(zipFilePath)
                var ok = false
                for (attempt in 0 until uploadTimes) {
                    if (LogUploader.uploadFile(zipFile, uploadUrl, pageFrom, cmVer, taskId, logPaths)) {
                        ok = true
                        break
                    }
                    // The delay also follows the last failed attempt, so three failures take about
                    // 15 seconds.
                    delay(retryTimeInterval)
                }
                zipFile.delete()
                if (ok) {
                    uploadLogFileSuc = "tmp/recycle/1m/client/upload/apm/feedback/" + fileName
                }
            }
            uploadLogFileSuc
        }
    }
}
