/*
 * Maps a URL through the backup-domain library and reports the original and mapped URLs before
 * returning the mapped one.
 */
package app.domain

import app.migration.MigrationReporter
import com.evmevik.cyvaren.okhttp.backupdomain.mapUrl as mapBackupDomainUrl

/**
 * 域名映射工具 - 按备份域名配置映射URL，并上报映射结果
 */
fun mapUrl(url: String): String {
    val mappedUrl = mapBackupDomainUrl(url)

    MigrationReporter.reportMigration(url, mappedUrl)
    return mappedUrl
}
