/*
 * Represents a backup domain setting as either absent, or a key paired with one list item.
 */
package com.evmevik.cyvaren.okhttp.backupdomain

internal sealed class BackupDomainConfig {

    object Empty : BackupDomainConfig() {
        override fun toString(): String {
            return "empty"
        }
    }

    /**
     * As a data class, equality and hashing compare both key and item.
     */
    data class Config(
        val key: String,
        val item: BackupDomainListItem
    ) : BackupDomainConfig()
}
