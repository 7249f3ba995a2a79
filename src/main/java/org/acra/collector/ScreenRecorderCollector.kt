/*
 * Attaches the newest screen recording to a crash report as a zip. collect picks the report
 * directory the same way as the other file collectors. It then scans the directory from
 * screenRecorderDirInvoker for regular files whose names start with screen_rec_ and keeps the one
 * with the greatest lastModified. zipFile stores that file as a single entry in <name>.zip. It
 * runs at EARLY order, and any failure ends collection quietly: zip errors are dropped and other
 * errors are logged.
 */
package org.acra.collector

import android.content.Context

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import com.evmevik.goldeneye.utils.AppLogger

import org.acra.ReportField
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.builder.ReportBuilder
import org.acra.file.ReportDirectories

open class ScreenRecorderCollector : BaseReportFieldCollector(ReportField.SCREEN_RECORDER) {


    @Throws(IOException::class)
    private fun zipFile(file: File, target: File) {
        // Writes one entry named after the source file without its directory; an existing target
        // is overwritten.
        ZipOutputStream(FileOutputStream(target)).use { zos ->
            FileInputStream(file).use { fis ->
                val ze = ZipEntry(file.name)
                zos.putNextEntry(ze)

                val buffer = ByteArray(4096)
                var len: Int
                while (fis.read(buffer).also { len = it } > 0) {
                    zos.write(buffer, 0, len)
                }

                zos.closeEntry()
            }
        }
    }

    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    ) {
        try {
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
            // A missing invoker, an empty path, or a path that is not an existing directory ends
            // collection, though reportDir may already have been created by then.
            val screenRecorderDir = config.screenRecorderDirInvoker?.invoke() ?: return
            if (screenRecorderDir.isEmpty()) return
            val dirFile = File(screenRecorderDir)
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return
            }
            val listFiles = dirFile.listFiles { f ->
                f.isFile && f.name.startsWith("screen_rec_")
            }
            if (listFiles.isNullOrEmpty()) return
            var lastModifiedFile = listFiles[0]
            var lastModified = lastModifiedFile.lastModified()
            // Linear scan for the newest file; the strict < keeps the earlier-listed file on a
            // tie. With only one file the range 1..0 is empty, so listFiles[0] is used.
            for (i in 1..listFiles.lastIndex) {
                val curFile = listFiles[i]
                val curFileLastModified = curFile.lastModified()
                if (lastModified < curFileLastModified) {
                    lastModifiedFile = curFile
                    lastModified = curFileLastModified
                }
            }
            if (!lastModifiedFile.exists()) return
            val outputFile = File(reportDir, "${lastModifiedFile.name}.zip")
            // Errors from zipFile are swallowed here without a log entry; only failures elsewhere
            // reach the outer catch.
            try {
                zipFile(lastModifiedFile, outputFile)
            } catch (_: Exception) {
            }
        } catch (e: Exception) {
            AppLogger.logger.e(TAG, "error:${e.message}", e)
        }
    }

    override fun getOrder(): Collector.Order = Collector.Order.EARLY

    companion object {
        private const val TAG = "ScreenRecorderCollector"
    }

}
