/*
 * Saves a JPEG screenshot of the current activity's window into the crash report's directory.
 * collect returns unless IdGenerator.isEnabled accepts config.collectScreenshot for the report
 * type, then picks the directory by report type. takeScreenshot draws the window's decor view into
 * a bitmap and compresses it to the file. It runs on the main thread at EARLY order.
 */
package org.acra.collector

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import java.io.File
import java.io.FileOutputStream

import org.acra.ReportField
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.ACRA
import org.acra.builder.ActivityHolder
import org.acra.builder.ReportBuilder
import org.acra.file.ReportDirectories

open class ScreenShotCollector : BaseReportFieldCollector(ReportField.SCREEN_SHOT) {
    
    /**
     * Forced to true because takeScreenshot draws the activity's view hierarchy, which Android
     * view code expects to run on the main thread.
     */
    override val runInMainThread: Boolean
        get() = true

    private fun takeScreenshot(outputFile: File, activityHolder: ActivityHolder?) {
        if (activityHolder == null) return  // No activity to take a screenshot of
        try {
            val activityHolderGet = activityHolder.activity ?: return
            val window = activityHolderGet.window ?: return
            val rootView: View = window.decorView
            // A view that has not been laid out yet has zero size, and Bitmap.createBitmap rejects
            // zero dimensions, so nothing is written in that case.
            if (rootView.width > 0 && rootView.height > 0) {
                // RGB_565 uses 2 bytes per pixel with no alpha channel, so a 1080×2400 window
                // needs about 5.2 MB, half of what ARGB_8888 would take.
                val bitmap = Bitmap.createBitmap(rootView.width,rootView.height, Bitmap.Config.RGB_565)
                val canvas = android.graphics.Canvas(bitmap)
                rootView.draw(canvas)
                // JPEG quality 5 on the 0–100 scale keeps the file small at the cost of detail;
                // the bitmap is recycled only after the stream closes.
                FileOutputStream(outputFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 5, fos)
                }
                // 释放内存
                bitmap.recycle()
            }
        } catch (e: Exception) {
            ACRA.log.e(ACRA.LOG_TAG, "Failed to force capture screenshot", e)
        }
    }

    override fun collect(
        reportField: ReportField,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        target: CrashReportData
    ) {
        if (!IdGenerator.isEnabled(config.collectScreenshot,reportBuilder.reportType)) return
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
        // 应用截图
        val appScreenshotFile =
            File(reportDir, "screenshot.jpg")
        takeScreenshot(appScreenshotFile, reportBuilder.activityHolder)
    }

    override fun getOrder(): Collector.Order = Collector.Order.EARLY
}
