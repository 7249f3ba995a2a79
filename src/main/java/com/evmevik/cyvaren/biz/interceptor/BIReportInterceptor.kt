/*
 * Times each request through the rest of the interceptor chain and reports the outcome. The
 * request's metrics object, looked up by chain id in MetricsRegistry, gets start and end marks
 * with the app's foreground state and a metered flag. A RequestResultReport is then sent to
 * TmpReport and BiReportManager. The reported URL is a backup domain's final URL if one was set on
 * the metrics object, for example by BackupDomainInterceptor, and otherwise the request's own URL.
 * The response is returned unchanged.
 */
package com.evmevik.cyvaren.biz.interceptor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.utils.AppForegroundMonitor
import com.evmevik.cyvaren.base.utils.NetUrl
import com.evmevik.cyvaren.base.utils.TmpReport
import com.evmevik.cyvaren.biz.report.ReportConnType
import com.evmevik.cyvaren.biz.report.ReportResult
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import app.metrics.MetricsRegistry
import app.domainconfig.ConfigRouter
import net.obtedex.RequestResultReport

class BIReportInterceptor(private val application: Application) : Interceptor {
    private val tag = "BIReportInterceptor"

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        // This may be null when no metrics object is registered for this id; onStart is then
        // skipped.
        val oldReporter = MetricsRegistry.metrics[chain.id()]

        oldReporter?.onStart(AppForegroundMonitor.isForeground)
        val startTime = SystemClock.elapsedRealtime()
        // The config source is read before the request runs, so the report carries the source in
        // effect at its start.
        val source = ConfigRouter.getLastConfigRepoSource() ?: ""
        val request = chain.request()
        val result = chain.proceed(request)
        val endTime = SystemClock.elapsedRealtime()

        // The registry is looked up again after proceed instead of reusing oldReporter, so an
        // entry registered during the chain still gets the end mark.
        MetricsRegistry.metrics[chain.id()]?.onEnd(AppForegroundMonitor.isForeground)


        val originalUrl = when (request.connectionType) {
            ConnectionType.PERSISTENT -> request.persistentConnectionUrl
            else -> request.inconstantConnectionUrl
        }
        val reportConnType = when (request.connectionType) {
            ConnectionType.PERSISTENT -> ReportConnType.PERSISTENT
            else -> ReportConnType.INCONSTANT
        }

        // A request with no URL gets a placeholder with "unknow" parts, so a report is still
        // built.
        val netUrl = originalUrl?.let { NetUrl.parse(it) } ?: NetUrl("unknow", "unknow")
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Metered is true only when the active network is metered and background data is
        // restricted for this app.
        if (cm.isActiveNetworkMetered() && cm.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            MetricsRegistry.metrics[chain.id()]?.setMetered(true)
        } else {
            MetricsRegistry.metrics[chain.id()]?.setMetered(false)
        }


        // No report at all is sent when the request has no metrics object.
        val biReporter = MetricsRegistry.metrics[chain.id()]
        if (biReporter != null) {
            val backupDomain = biReporter.getBackupDomain()
            val correctUrl =
                backupDomain?.finalUrl?.let { NetUrl.parse(it) } ?: netUrl

            val report = RequestResultReport(
                url = correctUrl,
                startTime = startTime,
                endTime = endTime,
                result = when (result.netCode) {
                    // Only network code 200 counts as success; any other value, such as 304, is
                    // reported as a failure.
                    200 -> ReportResult.SUCCESS
                    else -> ReportResult.FAILURE
                },
                netCode = "${result.netCode}",
                respCode = (result.code),
                message = result.message ?: "",
                reqService = request.requestControl.service,
                reqMethod = request.requestControl.method,
                connectionType = reportConnType.value,
                requestResponseStatistic = biReporter,
                backupDomainConfigSource = source,
            )
            TmpReport.reportErrLog(
                url = correctUrl,
                code = result.code,
                netCode = result.netCode,
                msg = result.message
            )
            BiReportManager.report(report)
        }
        return result
    }
}
