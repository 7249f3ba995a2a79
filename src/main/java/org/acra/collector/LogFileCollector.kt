/*
 * Copies the tail of the newest application log into the report's directory. collect gets a log
 * path from the config and picks a directory by report type. getRecentlyAppLogPath walks that path
 * through filterFile and picks the newest file whose name does not start with "ipc". copyLastBytes
 * then writes at most applicationLogFileSize bytes from that file's end to applicationLog.xlog. It
 * runs at LATE order and leaves target unchanged.
 */
package org.acra.collector

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

import org.acra.ReportField
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.ACRA
import org.acra.builder.ReportBuilder
import org.acra.file.ReportDirectories

open class LogFileCollector : BaseReportFieldCollector(ReportField.APPLICATION_LOG) {

    /**
     * Seeks past the head so only the last maxBytes remain. For example, a 3,000,000-byte log with
     * maxBytes 1,048,576 starts at offset 1,951,424. A file no larger than maxBytes is copied
     * whole, a missing source writes nothing, and an existing destination is overwritten.
     */
    private fun copyLastBytes(source: File, destination: File, maxBytes: Long = 1024 * 1024) {
        if (!source.exists()) return

        val fileSize = source.length()
        val startPos = if (fileSize > maxBytes) {
            fileSize - maxBytes
        } else {
            0L
        }

        RandomAccessFile(source, "r").use { raf ->
            raf.seek(startPos)

            FileOutputStream(destination).use { fos ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                // read returns -1 at end of file, and each chunk is written with its actual length
                // because the last read may fill only part of the buffer.
                while (raf.read(buffer).also { bytesRead = it } != -1) {
                    fos.write(buffer, 0, bytesRead)
                }
            }
        }
    }

    /**
     * Adds every regular file under resultPath to source, recursing into directories. A missing
     * path is logged and skipped, and a null listFiles result adds nothing.
     */
    private fun filterFile(resultPath: String, source: MutableSet<File>, filter: (File) -> Boolean = { true }) {
        val file = File(resultPath)
        if (file.exists()) {
            if (file.isFile) {
                source.add(file)
            } else if (file.isDirectory) {
                file.listFiles()?.let { files ->
                    for (directoryFile in files) {
                        filterFile(directoryFile.absolutePath, source, filter)
                    }
                }
            }
        } else {
            ACRA.log.w(ACRA.LOG_TAG, "filterFile, file:${file.name} is not exits")
        }
    }

    private fun getRecentlyAppLogPath(resultPath: String): String {
        val fileList: MutableSet<File> = mutableSetOf()
        filterFile(resultPath, fileList)
        // Sorts newest first by lastModified and skips names starting with "ipc". An empty string
        // means no candidate, which collect treats as nothing to copy.
        val fileLogPath = fileList.sortedByDescending { it.lastModified() }.firstOrNull { !it.name.startsWith("ipc") }?.absolutePath ?: ""
        ACRA.log.i(ACRA.LOG_TAG, "getRecentlyAppLogPath, logPath:$fileLogPath")
        return fileLogPath
    }

    @Throws(IOException::class)
    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    ) {
        // An unset invoker or an empty result skips collection and only logs a warning.
        val applicationLogFile = config.applicationLogFileInvoker?.invoke() ?: ""
        if (applicationLogFile.isNotEmpty()) {
            // 报告类型: 1、2(Native)、3
            val reportFileDir: File = when (reportBuilder.reportType) {
                1 -> {
                    ReportDirectories(context).primaryDir
                }

                2 -> {
                    config.nativeCrashFilesDir ?: return
                }

                3 -> {
                    ReportDirectories(context).secondaryDir
                }

                else -> {
                    return
                }
            }
            // Native报告直接使用该目录，其他报告使用以REPORT_ID命名的子目录
            val reportDir = if (reportBuilder.reportType == 2) {
                reportFileDir
            } else {
                val appLogFileName: String =
                    target.get(ReportField.REPORT_ID.toString()) as? String
                        ?: return
                File(reportFileDir, appLogFileName)
            }
            if (!reportDir.exists()) {
                reportDir.mkdirs()
            }
            // 获取最近的日志文件
            val fileLogPath = getRecentlyAppLogPath(applicationLogFile)
            if (fileLogPath.isNotEmpty()) {
                // 复制最新applicationLog日志
                val logFile = File(fileLogPath)
                val outputLogFile = File(reportDir, "applicationLog.xlog")
                val logFileSize = config.applicationLogFileSize
                copyLastBytes(logFile, outputLogFile, logFileSize)
            }
        } else {
            ACRA.log.w(
                ACRA.LOG_TAG,
                "${ReportField.APPLICATION_LOG} was enabled but applicationLogFile was not set. No application log will be recorded."
            )
        }
    }

    override fun getOrder(): Collector.Order = Collector.Order.LATE
}
