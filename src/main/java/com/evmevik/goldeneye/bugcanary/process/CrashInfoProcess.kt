/*
 * Converts crash report data into CrashReport messages and delivers them to the social-appcrash
 * service, remembering which reports went out without a device id. sendCrashIssue reads the fields
 * out of CrashReportData, wraps the result in a CrashIssue and posts it through GoldenEye, then
 * waits up to ten seconds and throws if the outcome is not a success. reportCrash sends the report
 * inside a CrashIssue through the AppCrash.ReportCrashInfo RPC. When DeviceInfo gives no did, it
 * also adds the report id to a comma-joined list in GoldenEyeKvStore.
 * reportPendingCrashDidIfNeeded later sends that list through AppCrash.ReportCrashDid and clears
 * it once the call succeeds.
 */
package com.evmevik.goldeneye.bugcanary.process

import android.content.Context
import androidx.annotation.WorkerThread
import device.rom.ChannelInfo
import com.evmevik.comm.api.appcrash.CrashReport
import com.evmevik.comm.api.appcrash.ReportCrashDidReq
import com.evmevik.comm.api.appcrash.ReportCrashInfoReq
import com.evmevik.common.utils.Base64Helper
import com.evmevik.common.utils.NetUtils
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.utils.AppLogger
import com.evmevik.goldeneye.utils.AppUtil
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.goldeneye.utils.GoldenEyeKvStore
import com.evmevik.goldeneye.utils.LogTagUtils
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.scommon.RPCReason
import app.config3.CrashConfig
import app.analytics.DeviceInfo
import app.detect.CrashIssue
import app.detect.IssueResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.acra.ReportField
import org.acra.data.CrashReportData
import org.acra.sender.ReportSenderException
import org.json.JSONObject
import java.util.GregorianCalendar
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume

/**
 * Singleton, so the pending-id list and the lazily resolved service are shared by every caller;
 * api is not declared here and is used for both RPCs.
 */
internal object CrashInfoProcess : BaseCrashProcess<CrashReportData>() {
    private val TAG = LogTagUtils.buildTag("CrashInfoProcess")

    /**
     * Resolved on first use and may be null; every did check uses a safe call, so a missing
     * DeviceInfo counts the same as an empty did.
     */
    private val apiService by lazy {
        ServiceLocator.getOptional(DeviceInfo::class.java)
    }

    /**
     * Each exit path resumes the continuation exactly once: -1 for a missing config or report, 0
     * on network success, otherwise the netCode from the response.
     */
    @WorkerThread
    suspend fun reportCrash(tag: String, issue: CrashIssue, reportId: String): IssueResult {
        return suspendCancellableCoroutine { continuation ->
            val config = CrashConfig.instance
            if (config == null) {
                continuation.resume(IssueResult(issue, -1, "config null"))
                return@suspendCancellableCoroutine
            }
            val reportCrashInfoReq =
                (issue.content[reportId] as? CrashReport)?.let {
                    // A blank custom_data is replaced by config.version before Base64 encoding, so
                    // an empty string from extractCustomData still reaches the server as the
                    // encoded version.
                    val customData = it.custom_data.run {
                        if (this.isBlank()) null else this
                    } ?: config.version
                    val info = it.copy(
                        anm = config.appName,
                        custom_data = Base64Helper.encodeToBase64(customData),
                    )
                    ReportCrashInfoReq(info)
                } ?: run {
                    continuation.resume(IssueResult(issue, -1, "crash report null"))
                    return@suspendCancellableCoroutine
                }
            AppLogger.d(TAG, "handleCrash $tag: $reportCrashInfoReq")
            // Without a device id the report is remembered so its id can be reported later
            if (apiService?.getDid().isNullOrEmpty()) {
                AppLogger.d(TAG, "addPendingDidReportId ${reportCrashInfoReq.crash_report?.report_id}")
                // A null report id becomes an empty string, which addPendingDidReportId drops as
                // blank.
                addPendingDidReportId(reportCrashInfoReq.crash_report?.report_id.orEmpty())
            }
            // The request is still sent when the did is missing; only the id is queued for the
            // later did report.
            api.request(
                inconstantConnectionUrl = config.inconstantUrl,
                useConnectionType = ConnectionType.INCONSTANT,
                service = "social-appcrash",
                method = "AppCrash.ReportCrashInfo",
                reasonCode = RPCReason.RPC_REASON_USER_ACTION.value,
                body = reportCrashInfoReq.encode(),
                contentType = ContentType.PROTOBUF,
            ) { it ->
                continuation.resume(
                    IssueResult(
                        issue,
                        if (it.isSuccess) 0 else it.netCode,
                        "code:${it.code}, netCode:${it.netCode}, netMsg:${it.netMessage}, msg:${it.message}"
                    )
                )
                // Logging runs after resume, so the caller can already be continuing while this
                // line executes.
                if (it.isSuccess) {
                    AppLogger.d(TAG, "handleCrash success")
                }
            }
        }
    }


    /**
     * Blocks the calling thread for up to three attempts, with 3-second sleeps between them. It
     * returns early when there is no config, no pending ids, or still no did, and in those cases
     * the stored ids stay in place for a later call. Exceptions are caught and logged.
     */
    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    fun reportPendingCrashDidIfNeeded() {
        try {
            val config = CrashConfig.instance
            if (config == null) {
                AppLogger.w(TAG, "reportPendingCrashDidIfNeeded: config null")
                return
            }
            val reportIds = loadPendingDidReportIds()
            if (reportIds.isEmpty()) {
                AppLogger.w(TAG, "reportPendingCrashDidIfNeeded: no pending report ids")
                return
            }
            if (apiService?.getDid().isNullOrEmpty()) {
                AppLogger.w(TAG, "reportPendingCrashDidIfNeeded: did empty, skip")
                return
            }
            val maxRetry = 3
            // attempt runs 0, 1, 2. A success returns from the whole function, not just from the
            // lambda. A failure at 0 or 1 sleeps before the next try, and a failure at 2 only
            // logs.
            repeat(maxRetry) { attempt ->
                if (sendReportCrashDid(config, reportIds, attempt)) {
                    return
                }
                if (attempt < maxRetry - 1) {
                    AppLogger.i(TAG, "reportPendingCrashDidIfNeeded retry scheduled")
                    Thread.sleep(3_000)
                } else {
                    AppLogger.w(TAG, "reportPendingCrashDidIfNeeded retry exhausted")
                }
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, "reportPendingCrashDidIfNeeded error: ${e.message}", e)
        }
    }

    /**
     * Read-modify-write of the stored list: blank ids are ignored and an id already present is not
     * written again.
     */
    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    private fun addPendingDidReportId(reportId: String) {
        try {
            if(reportId.isBlank()) {
                return
            }
            val reportIds = loadPendingDidReportIds()
            if (!reportIds.contains(reportId)) {
                reportIds.add(reportId)
                savePendingDidReportIds(reportIds)
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, "addPendingDidReportId error: ${e.message}", e)
        }
    }

    // Seconds between app start and crash, 0 when the start time is unknown or later
    private fun calcElapsedSeconds(crashTime: Long, appStartTime: Long?): Long {
        // Example: crash at 10_500 ms and start at 1_000 ms gives 9_500 ms, and integer division
        // yields 9 seconds. A crash time of 0 gives a negative difference, so the result stays 0.
        var elapsedSeconds = 0L
        if (appStartTime != null && appStartTime > 0L) {
            val elapsed = crashTime - appStartTime
            if (elapsed > 0L) {
                elapsedSeconds = elapsed / 1000
            }
        }
        return elapsedSeconds
    }

    @Suppress("TooGenericExceptionCaught")
    private fun clearPendingDidReportIds() {
        try {
            // Removing the key drops the whole list, so loadPendingDidReportIds then returns an
            // empty list.
            GoldenEyeKvStore.instance.remove(KEY_PENDING_CRASH_DID_REPORT_IDS)
        } catch (e: Exception) {
            AppLogger.e(TAG, "clearPendingDidReportIds error: ${e.message}", e)
        }
    }

    /**
     * CUSTOM_DATA may be held as a JSONObject, which is serialized, or as a String. Any other type
     * gives an empty string.
     */
    private fun extractCustomData(errorContent: CrashReportData): String {
        return when (val customData = errorContent.get(ReportField.CUSTOM_DATA.toString())) {
            is JSONObject -> customData.toString()
            is String -> customData
            else -> ""
        }
    }

    // Reads a numeric field stored as Long, Int or String
    private fun getLongField(errorContent: CrashReportData, key: String, defaultValue: Long): Long {
        // Example: the String "42" gives 42, while "abc" or a Double gives defaultValue.
        return when (val value = errorContent.get(key)) {
            is Long -> value
            is Int -> value.toLong()
            is String -> value.toLongOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * Ids are stored as one comma-joined string. A blank or missing value gives a fresh empty
     * list, and distinct collapses repeats, so "a,b,a" loads as [a, b]. The list is mutable so
     * that addPendingDidReportId can append to it.
     */
    private fun loadPendingDidReportIds(): MutableList<String> {
        val stored = GoldenEyeKvStore.instance
            .getString(KEY_PENDING_CRASH_DID_REPORT_IDS, "") ?: ""
        return if (stored.isBlank()) {
            mutableListOf()
        } else {
            stored.split(",")
                .distinct()
                .toMutableList()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun savePendingDidReportIds(reportIds: List<String>) {
        try {
            // joinToString(",") matches the split in loadPendingDidReportIds, and an empty list is
            // stored as an empty string.
            GoldenEyeKvStore.instance
                .put(KEY_PENDING_CRASH_DID_REPORT_IDS, reportIds.joinToString(","))
        } catch (e: Exception) {
            AppLogger.e(TAG, "savePendingDidReportIds error: ${e.message}", e)
        }
    }

    /**
     * Turns the callback-based request into a blocking call with a one-count latch. await has no
     * timeout, so the thread waits until the callback counts down. success is written in the
     * callback and is read only after await returns. attempt is zero-based and is logged as
     * attempt + 1.
     */
    @WorkerThread
    @Suppress("TooGenericExceptionCaught")
    private fun sendReportCrashDid(
        config: CrashConfig,
        reportIds: List<String>,
        attempt: Int,
    ): Boolean {
        return try {
            val latch = CountDownLatch(1)
            var success = false
            val reportCrashDidReq = ReportCrashDidReq(report_ids = reportIds)
            api.request(
                inconstantConnectionUrl = config.inconstantUrl,
                useConnectionType = ConnectionType.INCONSTANT,
                service = "social-appcrash",
                method = "AppCrash.ReportCrashDid",
                reasonCode = RPCReason.RPC_REASON_USER_ACTION.value,
                body = reportCrashDidReq.encode(),
                contentType = ContentType.PROTOBUF,
            ) {
                if (it.isSuccess) {
                    success = true
                    // Clearing happens only on success, so after a failure the ids stay stored for
                    // the next call.
                    clearPendingDidReportIds()
                    AppLogger.i(TAG, "reportPendingCrashDidIfNeeded success, attempt=${attempt + 1}")
                } else {
                    AppLogger.w(
                        TAG,
                        "reportPendingCrashDidIfNeeded failed: attempt=${attempt + 1}, " +
                            "code=${it.code}, netCode=${it.netCode}, netMsg=${it.netMessage}, msg=${it.message}"
                    )
                }
                latch.countDown()
            }
            latch.await()
            success
        } catch (e: Exception) {
            AppLogger.e(
                TAG,
                "reportPendingCrashDidIfNeeded request error: attempt=${attempt + 1}, msg=${e.message}",
                e
            )
            // An exception from encoding or sending counts as one failed attempt, so the retry
            // loop carries on.
            false
        }
    }

    /**
     * Each field missing from errorContent, or held as another type, falls back to an empty string
     * or 0. Network type, root state, ROM version and process name come from the current device at
     * send time, not from the report. A failed result or a timeout throws ReportSenderException.
     */
    @Suppress("LongParameterList", "TooGenericExceptionCaught")
    suspend fun sendCrashIssue(
        tag: String,
        context: Context,
        processName: String,
        crashType: Int,
        issueType: Int,
        gazeName: String,
        reportKey: String,
        reportId: String,
        errorContent: CrashReportData,
    ) {
        // The crash date is read only when it is a Long. Otherwise it is 0, which also makes
        // usage_time 0.
        val crashTime = errorContent.get(ReportField.USER_CRASH_DATE.toString()) as? Long ?: 0L
        val reportTime = GregorianCalendar().timeInMillis
        val currentProcessName = AppUtil.getProcessName(context)
        val threadDetail = errorContent.get(ReportField.THREAD_DETAILS.toString()) as? JSONObject
        val threadDetailName = (threadDetail?.opt("name") as? String).orEmpty()
        // The thread id is kept only when it is stored as an Int; any other type gives an empty
        // string.
        val threadId = (threadDetail?.opt("id") as? Int)?.toString().orEmpty()
        val abi = (errorContent.get(ReportField.CPU_ABI.toString()) as? String).orEmpty()
        val appStartDate = errorContent.get(ReportField.USER_APP_START_DATE.toString())
        val usageTime = calcElapsedSeconds(crashTime, appStartDate as? Long)
        val frontAndBackStatus = errorContent.get(ReportField.FRONT_BACK_STATUS.toString()) as? Int ?: 0
        val net = NetUtils.getNetworkType(context)
        val rooted = if (DeviceUtils.isRooted()) 1 else 0
        val brand = (errorContent.get(ReportField.BRAND.toString()) as? String).orEmpty()
        val model = (errorContent.get(ReportField.PHONE_MODEL.toString()) as? String).orEmpty()
        val stackTrace = (errorContent.get(ReportField.STACK_TRACE.toString()) as? String).orEmpty()
        val pid = (errorContent.get(ReportField.PID.toString()) as? String).orEmpty()
        val totalStorageSpace = getLongField(errorContent, ReportField.TOTAL_STORAGE_SPACE.toString(), 0L)
        val availableStorageSpace = getLongField(errorContent, ReportField.AVAILABLE_STORAGE_SPACE.toString(), 0L)
        val availableMemSize = getLongField(errorContent, ReportField.AVAILABLE_MEM_SIZE.toString(), 0L)
        val totalMemSize = getLongField(errorContent, ReportField.TOTAL_MEM_SIZE.toString(), 0L)
        val romDetails = ChannelInfo.getRomVersion()
        val timeZone = (errorContent.get(ReportField.USER_TIMEZONE.toString()) as? String).orEmpty()
        val versionName = (errorContent.get(ReportField.APP_VERSION_NAME.toString()) as? String).orEmpty()
        val versionCode = getLongField(errorContent, ReportField.APP_VERSION_CODE.toString(), 0L)
        // After 10 seconds without a result this becomes null, and the check below then throws.
        val issueResult = withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine {
                val info = CrashReport(
                    crash_time = crashTime,
                    report_time = reportTime,
                    crash_type = crashType,
                    process_name = currentProcessName,
                    thread_name = threadDetailName,
                    thread_id = threadId,
                    abi = abi,
                    usage_time = usageTime,
                    front_and_back_status = frontAndBackStatus,
                    net = net,
                    rooted = rooted,
                    brand = brand,
                    model = model,
                    report_id = reportId,
                    custom_data = extractCustomData(errorContent),
                    stack_trace = stackTrace,
                    pid = pid,
                    available_storage_space = availableStorageSpace,
                    total_storage_space = totalStorageSpace,
                    available_mem_size = availableMemSize,
                    total_mem_size = totalMemSize,
                    rom_details = romDetails,
                    time_zone = timeZone,
                    version_name = versionName,
                    version_code = versionCode,
                )
                AppLogger.d(TAG, "sendCrashIssue $tag: $info")
                // If GoldenEye.getInstance() is null, nothing is posted and the wait ends only at
                // the timeout. A missing gaze throws RuntimeException out of sendCrashIssue.
                GoldenEye.getInstance()?.postGazeIssue(
                    CrashIssue(
                        issueType,
                        gazeName,
                        linkedMapOf(reportKey to info),
                        GoldenEye.getInstance()?.findGaze(gazeName)
                            ?: throw RuntimeException("$TAG: can not find gaze by $gazeName")
                    ),
                ) { result ->
                    if (!it.isActive) {
                        return@postGazeIssue
                    }
                    it.resume(result)
                }
            }
        }
        // The != true test covers both a null timeout result and an explicit failure.
        if (issueResult?.isSuccess != true) {
            val code = issueResult?.code
            val msg = issueResult?.msg
            throw ReportSenderException("report send fail! code:$code, msg:$msg")
        }
    }

    /**
     * Key under which the comma-joined pending report ids are kept in GoldenEyeKvStore.
     */
    private const val KEY_PENDING_CRASH_DID_REPORT_IDS = "key_pending_crash_did_report_ids"
}
