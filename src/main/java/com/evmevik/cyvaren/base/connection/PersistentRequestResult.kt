package com.evmevik.cyvaren.base.connection

import com.evmevik.cyvaren.base.statistics.StatisticBackupDomainInfo
import com.dorlevik.net.RspNotifyControl

/**
 * netCode defaults to 0, and control and backupDomainInfo stay null unless given.
 */
data class PersistentRequestResult(
    val isSuccess: Boolean,
    val netCode: Int = 0,
    val control: RspNotifyControl? = null,
    val backupDomainInfo: StatisticBackupDomainInfo? = null
)
