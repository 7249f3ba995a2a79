package com.evmevik.nettier.model

sealed class BackupDomainConfig {

    /**
     * Backup domain entry bound to its key.
     */
    data class Config(val key:String,val item: BackupDomainListItem): BackupDomainConfig()

    /**
     * Marks that no backup domain is configured.
     */
    object Empty: BackupDomainConfig()
}
