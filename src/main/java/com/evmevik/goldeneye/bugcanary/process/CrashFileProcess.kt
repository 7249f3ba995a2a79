/*
 * Uploads the files in a crash directory, posts a CrashIssue holding a ReportCrashFileReq with the
 * returned download URL through GoldenEye, and waits up to 3000 ms for the IssueResult.
 * handleCrash takes such an issue and the key its request is stored under. It fills in the app
 * name from CrashConfig, sends the request over the inherited RpcClient and turns the RPC outcome
 * into an IssueResult. Errors in sendCrashIssue leave it as FileSenderException, apart from
 * coroutine cancellation.
 */
package com.evmevik.goldeneye.bugcanary.process

import android.content.Context
import app.config3.CrashConfig
import com.evmevik.comm.api.appcrash.ReportCrashFileReq
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.goldeneye.utils.LogUploader
import com.evmevik.goldeneye.utils.UploadLogUtil
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.scommon.RPCReason
import app.detect.CrashIssue
import app.detect.IssueResult
import org.acra.sender.FileSenderException
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object CrashFileProcess : BaseCrashProcess<File>() {
  val TAG = LogTagUtils.make("CrashFileProcess")

  /**
   * Resumes at once with code -1 when the config or the stored request is missing. Otherwise the
   * RPC callback resumes it with 0 on success or the result's netCode on failure, so the caller
   * stays suspended until that callback runs.
   */
  suspend fun handleCrash(tag: String, issue: CrashIssue, fileUuid: String): IssueResult {
    return suspendCancellableCoroutine { continuation ->
      val config = CrashConfig.instance
      if (config == null) {
        continuation.resume(IssueResult(issue, -1, "config null"))
      } else {
        // If no ReportCrashFileReq is stored under fileUuid the continuation resumes with code -1.
        val origin = issue.content[fileUuid] as? ReportCrashFileReq
        if (origin != null) {
          // The sender builds the request with an empty anm; the configured app name is filled in
          // here just before sending.
          val request = origin.copy(
            anm = config.appName
          )
          AppLogger.logger.d(TAG, "handleCrash $tag: $request")
          api.request(
            inconstantConnectionUrl = config.inconstantUrl,
            useConnectionType = ConnectionType.INCONSTANT,
            service = "social-appcrash",
            method = "AppCrash.ReportCrashFile",
            reasonCode = RPCReason.RPC_REASON_USER_ACTION.value,
            body = request.encode(),
            contentType = ContentType.PROTOBUF
          ) { result ->
            continuation.resume(
              IssueResult(
                issue,
                if (result.isSuccess) 0 else result.netCode,
                "code:${result.code}, netCode:${result.netCode}, netMsg:${result.netMessage}, msg:${result.message}"
              )
            )
            // Only success is logged here; failure details reach the caller solely through the
            // IssueResult message built above.
            if (result.isSuccess) {
              AppLogger.logger.d(
                TAG,
                "handleCrash success"
              )
            }
          }
        } else {
          continuation.resume(IssueResult(issue, -1, "no ReportCrashFileReq for $fileUuid"))
        }
      }
    }
  }


  /**
   * Fails with FileSenderException when the upload gives an empty URL, when no IssueResult arrives
   * within 3000 ms, or when the result is not a success.
   */
  @Throws(FileSenderException::class)
  suspend fun sendCrashIssue(
    tag: String,
    context: Context,
    version: String,
    crashType: Int,
    issueType: Int,
    groupKey: String,
    typeKey: String,
    reportId: String,
    file: File
  ) {
    try {
      val files: MutableList<String> = mutableListOf()
      // listFiles gives null when file is not a directory, so the upload then receives an empty
      // list.
      val logFiles = file.listFiles()
      if (!logFiles.isNullOrEmpty()) {
        // Sorted oldest first: files modified at times 100 and 50 are queued as the 50 one, then
        // the 100 one.
        logFiles.sortedBy { it.lastModified() }.forEach {
          files.add(it.absolutePath)
        }
      }
      val appName: String = "6"
      val downloadUrlPath = UploadLogUtil.uploadLog(
        context,
        LogUploader.getLogBaseUrl(),
        files, appName, version, reportId
      )
      if (downloadUrlPath.isEmpty()) throw FileSenderException("downloadUrlPath is empty")
      //上报上传日志信息
      val result = withTimeoutOrNull(3000) {
        // withTimeoutOrNull returns null after 3000 ms, which the check below treats as a failure.
        suspendCancellableCoroutine<IssueResult> { continuation ->
          val request = ReportCrashFileReq(
            anm = "",
            report_id = reportId,
            file_url = downloadUrlPath
          )
          AppLogger.logger.d(TAG, "sendCrashIssue $tag: $request")
          // If GoldenEye has no instance nothing is posted and the wait ends by timeout; a missing
          // gaze throws and is reported as a send failure below.
          GoldenEye.getInstance()?.postGazeIssue(
            CrashIssue(
              issueType,
              groupKey,
              linkedMapOf<String, Any?>(typeKey to request),
              GoldenEye.getInstance()?.findGaze(groupKey)
                ?: throw RuntimeException("$TAG: can not find gaze by $groupKey")
            )
          ) {response ->
            if (continuation.isActive) {
              // Resuming only while active drops a response that arrives after the timeout has
              // cancelled the wait, or a second response after the first.
              continuation.resume(response)
            }
          }
        }
      }
      // After a timeout, result is null, so the message reads code:null, msg:null.
      if (result == null || !result.isSuccess) {
        val failInfo = "file send fail! code:${result?.code}, msg:${result?.msg}"
        throw FileSenderException(failInfo)
      }
    } catch (e: FileSenderException) {
      // FileSenderException propagates; other errors are logged and rethrown as FileSenderException.
      throw FileSenderException(e.message, e)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      AppLogger.logger.e(
        "CustomCrashFileSender",
        "send error:" + e.message, e
      )
      throw FileSenderException(e.message, e)
    }
  }
}
