/*
 * Bundles an original host, final URL, regex and map string, all non-null.
 */
package com.evmevik.cyvaren.base.statistics

data class StatisticBackupDomainInfo(
    val originalHost: String,
    val finalUrl: String,
    val regex: String,
    val mapStr: String
)
