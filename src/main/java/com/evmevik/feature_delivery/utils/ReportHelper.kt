package com.evmevik.feature_delivery.utils

import com.evmevik.common.stat.StatisticsProxy

/**
 * 上报帮助类
 */
internal object ReportHelper {
    /**
     * Shared by every report method; only reportStartInstall resets it, so each duration is
     * measured from the most recent install start.
     */
    private var startTime: Long = 0

    /**
     * 开始安装上报
     */
    fun reportStartInstall(moduleNames: List<String>, isRetry: Boolean) {
        // Must be set before the other reports run, or their duration is measured from zero and
        // equals the whole epoch time.
        startTime = System.currentTimeMillis()
        // Several modules are sent as one comma-joined value, for example "a,b".
        val name = moduleNames.joinToString(",")
        StatisticsProxy.a.a("delivery_start_install").run {
            a("is_retry", if (isRetry) "1" else "0")
            a("modules_name", name)
        }.b()
    }

    /**
     * 安装重试上报
     */
    fun reportRetryInstall(code: Int, count: Int) {
        StatisticsProxy.a.a("delivery_retry_install").run {
            a("code", code.toString())
            a("count", count.toString())
        }.b()
    }

    /**
     * 取消安装上报
     */
    fun reportCancelInstall(sessionId: Int, curSessionId: Int) {
        // Uses the last start time, so the duration includes time before any retry.
        val dur = System.currentTimeMillis() - startTime
        StatisticsProxy.a.a("delivery_cancel_install").run {
            a("session_id", sessionId.toString())
            a("cur_session_id", curSessionId.toString())
            a("duration", dur.toString())
        }.b()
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
        // Shares its event name with reportCancelInstall but carries different fields.
        StatisticsProxy.a.a("delivery_cancel_install").run {
            a("session_id", sessionId.toString())
            a("name", names)
            a("status", status.toString())
            a("cancel_name", moduleName)
            a("duration", dur.toString())
        }.b()
    }

    /**
     * 开始安装失败上报
     */
    fun reportStartInstallFail(sessionId: Int, errorCode: Int, errorMsg: String?) {
        val dur = System.currentTimeMillis() - startTime
        StatisticsProxy.a.a("delivery_start_install_fail").run {
            a("session_id", sessionId.toString())
            a("error_code", errorCode.toString())
            // A null message is sent as an empty string so the field is always present.
            a("error_msg", errorMsg ?: "")
            a("duration", dur.toString())
        }.b()
    }

    /**
     * 开始安装成功上报
     */
    fun reportStartInstallSuccess(moduleNames: List<String>, sessionId: Int) {
        val dur = System.currentTimeMillis() - startTime
        val names = moduleNames.joinToString(",")
        StatisticsProxy.a.a("delivery_start_install_succ").run {
            a("modules_name", names)
            a("session_id", sessionId.toString())
            a("duration", dur.toString())
        }.b()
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
        StatisticsProxy.a.a("delivery_state_update").run {
            a("session_id", sessionId.toString())
            a("cur_session_id", curSessionId.toString())
            a("status", status.toString())
            a("error_code", errorCode.toString())
            a("is_retry", if (isRetry) "1" else "0")
            a("duration", dur.toString())
        }.b()
    }
}
