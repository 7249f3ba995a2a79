/*
 * Turns download errors into sampled statistics reports and into numeric ErrorInfo codes. Each
 * report method first asks ShouldSkipReport, which samples using the percent from ConfigModel. It
 * then builds a reporter with createReport and adds context fields before sending. createReport
 * walks up to three levels of the cause chain and always attaches the full stack trace.
 * toErrorInfo maps exception types to code ranges: 1xxxx for file and end-of-stream causes, 2xxxx
 * HTTP, 30000 cache write, 40000 thread, 5xxxx torrent and 90000 for anything else.
 */
package com.evmevik.downloader.model

import android.os.SystemClock
import android.util.Log
import com.evmevik.common.host.IStatReporter
import com.evmevik.common.stat.StatisticsProxy
import com.evmevik.downloader.exception.DownloadException
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.exception.DownloadThreadUnknownException
import com.evmevik.downloader.exception.DownloadWriteCacheException
import com.evmevik.downloader.exception.TorrentException
import com.evmevik.downloader.publish.ErrorInfo
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.random.Random

object ExceptionHandler {

    private fun createReport(e: Throwable, actionType: String): IStatReporter {
        val statReporter = StatisticsProxy.getStatReporter("download_exception").addParam("action_type", actionType)
        // A DownloadException contributes its own class and description as card fields, and the
        // walk moves on to its cause; any other throwable is itself the first level. For example,
        // DownloadHttpException wrapping IOException wrapping SocketException fills card_id,
        // ser_id and tag_id in that order.
        val innerError = if (e is DownloadException) {
            // 下载器异常
            statReporter.addParam("card_id", e::class.java.simpleName)
            statReporter.addParam("card_tag", e.description)
            e.cause
        } else {
            e
        }
        val nestedError = if (innerError != null) {
            // 下一层异常
            statReporter.addParam("ser_id", innerError::class.java.simpleName)
            statReporter.addParam("ser_word", innerError.message ?: "")
            innerError.cause
        } else innerError

        // Causes deeper than this level appear only in the ext0 stack trace.
        if (nestedError != null) {
            // 再下一层异常
            statReporter.addParam("tag_id", nestedError::class.java.simpleName)
            statReporter.addParam("tag_name", nestedError.message ?: "")
        }
        statReporter.addParam("ext0", Log.getStackTraceString(e))
        return statReporter
    }

    /**
     * A percent of 100 or more always reports. Otherwise a draw in 0..99 above the percent skips
     * the report, so percent 30 skips draws 31..99 and reports 31 of 100. The generator is
     * reseeded from uptime on each call.
     */
    fun ShouldSkipReport(): Boolean {
        val randomNum = ConfigModel.getExceptionReportPercent()
        if (randomNum >= 100) return false
        val random = Random(SystemClock.uptimeMillis())
        return random.nextInt(0, 100) > randomNum
    }

    fun reportCoroutineError(throwable: Throwable, typeName: String) {
        if (ShouldSkipReport()) return
        createReport(throwable, "coroutine").addParam("item_type", typeName).commit()
    }

    fun reportHttpServerError(throwable: Throwable, statusCode: Int) {
        if (ShouldSkipReport()) return
        createReport(throwable, "http_server").send(statusCode)
    }

    fun reportTaskError(url: String, taskKey: String, throwable: Throwable) {
        if (ShouldSkipReport()) return
        createReport(throwable, "task").addParam("item_id", taskKey)
            .addParam("item_src", url).send(5)
    }

    fun reportThreadError(url: String, taskKey: String, start: Long, size: Long, throwable: Throwable) {
        if (ShouldSkipReport()) return
        createReport(throwable, "thread").addParam("item_id", taskKey)
            .addParam("item_src", url)
            .addParam("ser_pos", start.toString())
            .addParam("vid_size", size.toString())
            .send(1)
    }

    fun toErrorInfo(e: Throwable?): ErrorInfo {
        val code: Int
        val message: String

        when (e) {
            is DownloadHttpException -> {
                // A positive status is added to 20000, so 404 gives 20404. Without a status, an
                // end-of-stream cause gives 10011.
                code = when {
                    e.httpCode > 0 -> 20000 + e.httpCode
                    e.cause is EOFException -> 10011
                    else -> 20000
                }
                message = "http error"
            }
            is DownloadFileException -> {
                // FileNotFoundException and EOFException are tested before IOException because
                // both extend it. The disk-full and md5 checks read the wrapper's own message, not
                // the cause's.
                code = when (val cause = e.cause) {
                    is FileNotFoundException -> 10010
                    is EOFException -> 10011
                    is IOException -> if (e.message?.contains("No space left on device") == true || e.message?.contains("ENOSPC") == true) 10012 else 10000
                    else -> if (e.message?.contains("md5 does not match") == true) 10013 else if (e.message == "File is deleted in download") 10014 else 10000
                }
                message = "file error"
            }
            is DownloadWriteCacheException -> {
                code = 30000
                message = "write cache error"
            }
            is DownloadThreadUnknownException -> {
                code = 40000
                message = "download thread error"
            }
            is TorrentException -> {
                // For example, torrent code 3 gives 50003.
                code = 50000 + e.code
                message = "download torrent error, ${e.message}"
            }
            else -> {
                code = 90000
                // A null throwable also lands here, with code 90000 and the plain "other error"
                // message.
                message = e?.let { "other error[${it.javaClass.name}: ${it.message}]" } ?: "other error"
            }
        }

        return ErrorInfo(code, message, e)
    }


}
