/*
 * Collects what happened to one request through small setters: foreground state at the start and
 * at the end, data-saver state, connection type, connection details and backup domain.
 */
package app.metrics

import com.evmevik.cyvaren.base.publish.ConnectionType

/**
 * What one request went through, filled in by the interceptors and the connection while it runs
 * and read by the request result report.
 */
class RequestResponseStatistic {
    /**
     * Every field starts as null, so a reader can tell a value that was never recorded from false.
     */
    var connectInfo: RequestResponseConnectInfo? = null
    var backupDomainInfo: StatisticBackupDomainInfo? = null
    var connectionType: ConnectionType? = null
    var isReqForeground: Boolean? = null
    var isRespForeground: Boolean? = null
    var isDataSave: Boolean? = null

    /**
     * Each setter overwrites its field; calling it twice keeps the last value.
     */
    fun onStart(foreground: Boolean) {
        isReqForeground = foreground
    }

    fun onEnd(foreground: Boolean) {
        isRespForeground = foreground
    }

    fun setMetered(dataSave: Boolean) {
        isDataSave = dataSave
    }

    fun record(type: ConnectionType) {
        connectionType = type
    }

    fun update(info: RequestResponseConnectInfo?) {
        connectInfo = info
    }

    fun setBackupDomain(info: StatisticBackupDomainInfo?) {
        backupDomainInfo = info
    }

    fun getBackupDomain(): StatisticBackupDomainInfo? = backupDomainInfo
}
