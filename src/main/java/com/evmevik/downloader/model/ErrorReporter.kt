/*
 * Turns download failures into exception analytics events and into DownloadError codes. The report
 * methods first apply percentage sampling through shouldSkipReport. buildErrorStat then flattens
 * the throwable chain into parameters, and each caller adds context and sends or schedules the
 * event. toErrorInfo maps exception types and causes to numeric codes and messages and sends
 * nothing.
 */
package com.evmevik.downloader.model

import android.os.SystemClock
import android.util.Log
import app.analytics.EventBuilder
import com.evmevik.common.stat.StatAnm
import com.evmevik.downloader.DownloadLog
import com.evmevik.downloader.exception.DownloadException
import com.evmevik.downloader.exception.DownloadFileException
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.exception.DownloadThreadUnknownException
import com.evmevik.downloader.exception.DownloadWriteCacheException
import com.evmevik.downloader.exception.LoadDownloadThrowable
import com.evmevik.downloader.exception.TorrentException
import app.download.task.DownloadError
import app.stat.StatFacade
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.random.Random

object ErrorReporter {


    /**
     * Trace: take a LoadDownloadThrowable wrapping a DownloadHttpException, caused by an
     * IOException that is in turn caused by a timeout. This records file_url, card_id for the HTTP
     * exception, ser_id for the IOException and tag_id for the timeout. A throwable that is not a
     * DownloadException lands in ser_id itself, and causes deeper than two levels only show in the
     * ext0 stack trace.
     */
    fun buildErrorStat(srcThrowable: Throwable, actionType: String): EventBuilder {
        val stat = StatFacade.fetchStatWithInfo("download_exception", StatAnm.TECHNOLOGY).addParameter("action_type", actionType)
        var throwable = srcThrowable

        if (throwable is LoadDownloadThrowable) {
            stat.addParameter("file_url", throwable.fileUrl)
            throwable = throwable.rawThrowable
        }

        var nextThrowable: Throwable? = throwable
        if (throwable is DownloadException) {
            stat.addParameter("card_id", throwable::class.java.simpleName)
            stat.addParameter("card_tag", throwable.description)
            nextThrowable = throwable.cause
        }

        nextThrowable?.let {
            stat.addParameter("ser_id", it.javaClass.simpleName)
            stat.addParameter("ser_word", it.message ?: "")
            nextThrowable = it.cause
        }

        nextThrowable?.let {
            stat.addParameter("tag_id", it.javaClass.simpleName)
            stat.addParameter("tag_name", it.message ?: "")
        }

        stat.addParameter("ext0", Log.getStackTraceString(throwable))
        DownloadLog.log("report err: ${throwable.message}")
        throwable.printStackTrace()
        return stat
    }

    /**
     * Sampling: below 100 percent, a random draw above the percentage skips the report
     */
    fun shouldSkipReport() = DownloadSettings.getBufferCount().run {
        this < 100 && Random(SystemClock.uptimeMillis()).nextInt(0, 100) > this
    }

    /**
     * Examples: HTTP 404 gives 20404; httpCode 0 gives 10011 with an EOFException cause and 20000
     * otherwise; a TorrentException with code 3 gives 50003; null gives 90000 with "other error".
     */
    fun toErrorInfo(throwable: Throwable?): DownloadError {
        var errCode = 10011
        var downloadMsg: String
        when (throwable) {
            is DownloadHttpException -> {
                downloadMsg = "http error"
                if (throwable.httpCode > 0) {
                    errCode = 20000 + throwable.httpCode
                } else {
                    errCode = if (throwable.cause is EOFException) 10011 else 20000
                }
            }
            is DownloadFileException -> {
                downloadMsg = "file error"
                val cause = throwable.cause
                // FileNotFoundException and EOFException are IOException subclasses, so they must
                // be tested before the IOException branch; the disk-full text is matched on the
                // wrapper's message, not the cause's.
                errCode = when {
                    cause is FileNotFoundException -> 10010
                    cause is EOFException -> 10011
                    cause is IOException -> {
                        if (throwable.message?.contains("No space left on device") == true ||
                            throwable.message?.contains("ENOSPC") == true) {
                            10012
                        } else {
                            10000
                        }
                    }
                    throwable.message?.contains("md5 does not match") == true -> 10013
                    throwable.message == "File is deleted in download" -> 10014
                    else -> 10000
                }
            }
            is DownloadWriteCacheException -> {
                downloadMsg = "write cache error"
                errCode = 30000
            }
            is DownloadThreadUnknownException -> {
                downloadMsg = "download thread error"
                errCode = 40000
            }
            is TorrentException -> {
                downloadMsg = "download torrent error, ${throwable.message}"
                errCode = 50000 + throwable.code
            }
            else -> {
                downloadMsg = throwable?.let { "other error[${it.javaClass.name}: ${it.message}]" } ?: "other error"
                errCode = 90000
            }
        }
        return DownloadError(errCode, downloadMsg, throwable)
    }

    fun reportCoroutineError(throwable: Throwable, typeName: String) {
        // Sampling runs before building, so skipped reports cost no stack-trace work. These
        // builders are not wrapped by DownloadReporter.wrapReporter, so no bucket check applies.
        if (shouldSkipReport()) {
            return
        }
     buildErrorStat(throwable, "coroutine")
            .addParameter("item_type", typeName)
            .send()
    }

    fun reportTaskError(url: String, taskKey: String, throwable: Throwable) {
        if (shouldSkipReport()) {
            return
        }
        // Task errors are sent after a delay of 5 and thread errors after 1, in the units
        // sendDelayed takes.
        buildErrorStat(throwable, "task")
            .addParameter("item_id", taskKey)
            .addParameter("item_src", url)
            .sendDelayed(5)
    }

    fun reportThreadError(url: String, taskKey: String, pos: Long, size: Long, throwable: Throwable) {
        if (shouldSkipReport()) {
            return
        }
        buildErrorStat(throwable, "thread")
            .addParameter("item_id", taskKey)
            .addParameter("item_src", url)
            .addParameter("ser_pos", pos.toString())
            .addParameter("vid_size", size.toString())
            .sendDelayed(1)
    }
}
