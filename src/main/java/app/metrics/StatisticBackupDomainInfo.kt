package app.metrics

/**
 * 备用域名命中方式信息
 */
data class StatisticBackupDomainInfo(val originalHost: String, val finalUrl: String, val regex: String, val mapStr: String)
