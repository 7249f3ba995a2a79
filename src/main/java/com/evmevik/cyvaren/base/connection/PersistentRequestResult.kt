/*
 * Holds the outcome of a persistent request: a success flag, a network code that defaults to 0,
 * and optional notify control and backup-domain info.
 */
package com.evmevik.cyvaren.base.connection

import com.evmevik.cyvaren.base.statistics.StatisticBackupDomainInfo
import com.evmevik.scommon.RspNotifyControl

data class PersistentRequestResult(
    val isSuccess: Boolean,
    val netCode: Int = 0,
    val control: RspNotifyControl? = null,
    val backupDomainInfo: StatisticBackupDomainInfo? = null
)
