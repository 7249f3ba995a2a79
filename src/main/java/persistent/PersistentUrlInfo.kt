/*
 * A request's original and final URL, plus optional backup domain details.
 */
package persistent

import app.metrics.StatisticBackupDomainInfo as BackupDomainInfo

data class PersistentUrlInfo(val oriUrl: String, val finalUrl: String, val backup: BackupDomainInfo?)
