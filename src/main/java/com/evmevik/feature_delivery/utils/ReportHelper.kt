/*
 * Sends install-lifecycle statistics events through StatisticsProxy, each built by adding string
 * parameters to a named reporter and then committing it. One shared start timestamp ties the
 * events together: reportStartInstall sets it, and every other method except reportRetryInstall
 * sends the milliseconds elapsed since then as "duration". So reportStartInstall has to run first
 * for those durations to mean time since the install started.
 */
package com.evmevik.feature_delivery.utils

import com.evmevik.common.stat.StatisticsProxy

/**
 * 上报帮助类
 */
internal object ReportHelper {
    /**
     * Shared by all reporters in this object; while it is still 0, any "duration" equals the
     * current epoch milliseconds.
     */
    private var startTime: Long = 0

    /**
     * 开始安装上报
     */
    fun reportStartInstall(moduleNames: List<String>, isRetry: Boolean) {
        // Restarts the clock, so a retry's durations count from the retry rather than from the
        // first attempt.
        startTime = System.currentTimeMillis()
        // Module lists are flattened to one comma-separated string, e.g. ["a", "b"] becomes "a,b".
        val name = moduleNames.joinToString(",")
        StatisticsProxy.getStatReporter("delivery_start_install").run {
            addParam("is_retry", if (isRetry) "1" else "0")
            addParam("modules_name", name)
        }.commit()
    }

    /**
     * 安装重试上报
     */
    fun reportRetryInstall(code: Int, count: Int) {
        // Sends no duration and leaves the start time unchanged.
        StatisticsProxy.getStatReporter("delivery_retry_install").run {
            addParam("code", code.toString())
            addParam("count", count.toString())
        }.commit()
    }

    /**
     * 取消安装上报
     */
    fun reportCancelInstall(sessionId: Int, curSessionId: Int) {
        val dur = System.currentTimeMillis() - startTime
        StatisticsProxy.getStatReporter("delivery_cancel_install").run {
            addParam("session_id", sessionId.toString())
            addParam("cur_session_id", curSessionId.toString())
            addParam("duration", dur.toString())
        }.commit()
    }

    /**
     * @param moduleName: 取消安装的模块
     * @param searchNames: 全部等待安装的模块
     */
    fun reportCancelInstallDetail(
        moduleName: String,
        searchNames: List<String>,
        sessionId: Int,
        status: Int
    ) {
        val dur = System.currentTimeMillis() - startTime
        val names = searchNames.joinToString(",")
        // Uses the same event name as reportCancelInstall but carries the module list, status and
        // cancelled name instead of cur_session_id.
        StatisticsProxy.getStatReporter("delivery_cancel_install").run {
            addParam("session_id", sessionId.toString())
            addParam("name", names)
            addParam("status", status.toString())
            addParam("cancel_name", moduleName)
            addParam("duration", dur.toString())
        }.commit()
    }

    /**
     * 开始安装失败上报
     */
    fun reportStartInstallFail(sessionId: Int, errorCode: Int, errorMsg: String?) {
        val dur = System.currentTimeMillis() - startTime
        StatisticsProxy.getStatReporter("delivery_start_install_fail").run {
            addParam("session_id", sessionId.toString())
            addParam("error_code", errorCode.toString())
            // A null message is sent as an empty string, so the parameter is always present.
            addParam("error_msg", errorMsg ?: "")
            addParam("duration", dur.toString())
        }.commit()
    }

    /**
     * 开始安装成功上报
     */
    fun reportStartInstallSuccess(moduleNames: List<String>, sessionId: Int) {
        val dur = System.currentTimeMillis() - startTime
        val names = moduleNames.joinToString(",")
        StatisticsProxy.getStatReporter("delivery_start_install_succ").run {
            addParam("modules_name", names)
            addParam("session_id", sessionId.toString())
            addParam("duration", dur.toString())
        }.commit()
    }

    /**
     * 安装状态更新上报
     */
    fun reportStateUpdate(
        sessionId: Int,
        curSessionId: Int,
        status: Int,
        errorCode: Int,
        isRetry: Boolean
    ) {
        val dur = System.currentTimeMillis() - startTime
        StatisticsProxy.getStatReporter("delivery_state_update").run {
            addParam("session_id", sessionId.toString())
            addParam("cur_session_id", curSessionId.toString())
            addParam("status", status.toString())
            addParam("error_code", errorCode.toString())
            // Booleans are encoded as "1" or "0", matching reportStartInstall.
            addParam("is_retry", if (isRetry) "1" else "0")
            addParam("duration", dur.toString())
        }.commit()
    }
}
