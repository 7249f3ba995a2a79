/*
 * Sends install-lifecycle statistics events through ReportHelper.statFacade. Each event is built
 * by fetchStat with an event name, then a chain of string put calls, then a final report.
 * reportStartInstall stamps the shared startTime. The success, fail, state-update and both cancel
 * calls report duration as milliseconds elapsed since that stamp, so the start call must come
 * first for those durations to mean anything. Module name lists are flattened to one comma-joined
 * string, and booleans become "1" or "0".
 */
package app.delivery

import app.stat.ReportHelper

object InstallReporter {
    /**
     * Every duration-reporting method reads this value. It stays 0 until reportStartInstall runs,
     * and until then a reported duration equals the current epoch milliseconds. A later start call
     * overwrites it, so overlapping installs share one clock.
     */
    private var startTime: Long = 0

    fun reportStartInstall(moduleNames: List<String>, isRetry: Boolean) {
        startTime = System.currentTimeMillis()
        // For example, listOf("a", "b") becomes "a,b", and an empty list yields an empty string.
        val moduleName = moduleNames.joinToString(",")
        ReportHelper.statFacade.fetchStat("delivery_start_install").put("is_retry", if (isRetry) "1" else "0")
            .put("modules_name", moduleName).report()
    }

    fun reportStartInstallSuccess(moduleNames: List<String>, sessionId: Int) {
        val duration = System.currentTimeMillis() - startTime
        val moduleName = moduleNames.joinToString(",")
        ReportHelper.statFacade.fetchStat("delivery_start_install_succ").put("modules_name", moduleName)
            .put("session_id", sessionId.toString()).put("duration", duration.toString()).report()
    }

    fun reportStartInstallFail(sessionId: Int, errorCode: Int, errorMsg: String?) {
        val duration = System.currentTimeMillis() - startTime
        ReportHelper.statFacade.fetchStat("delivery_start_install_fail").put("session_id", sessionId.toString())
            .put("error_code", errorCode.toString()).put("error_msg", errorMsg ?: "").put("duration", duration.toString())
            .report()
    }

    fun reportStateUpdate(sessionId: Int, curSessionId: Int, status: Int, errorCode: Int, isRetry: Boolean) {
        val duration = System.currentTimeMillis() - startTime
        ReportHelper.statFacade.fetchStat("delivery_state_update")
            .put("session_id", sessionId.toString())
            .put("cur_session_id", curSessionId.toString())
            .put("status", status.toString())
            .put("error_code", errorCode.toString()).put("is_retry", if (isRetry) "1" else "0")
            .put("duration", duration.toString())
            .report()
    }

    /**
     * Carries no duration, so it neither reads nor resets startTime.
     */
    fun reportRetryInstall(code: Int, count: Int) {
        ReportHelper.statFacade.fetchStat("delivery_retry_install").put("code", code.toString())
            .put("count", count.toString()).report()
    }

    fun reportCancelSession(sessionId: Int, curSessionId: Int) {
        val duration = System.currentTimeMillis() - startTime
        ReportHelper.statFacade.fetchStat("delivery_cancel_install").put("session_id", sessionId.toString())
            .put("cur_session_id", curSessionId.toString()).put("duration", duration.toString()).report()
    }

    fun reportCancelInstall(moduleName: String, searchNames: List<String>, sessionId: Int, status: Int) {
        val duration = System.currentTimeMillis() - startTime
        val names = searchNames.joinToString(",")
        ReportHelper.statFacade.fetchStat("delivery_cancel_install").put("session_id", sessionId.toString())
            .put("name", names).put("status", status.toString()).put("cancel_name", moduleName)
            .put("duration", duration.toString()).report()
    }

}
