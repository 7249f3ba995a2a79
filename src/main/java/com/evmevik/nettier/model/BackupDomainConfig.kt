/*
 * Models a backup-domain setting as either a keyed BackupDomainListItem or the Empty case.
 */
package com.evmevik.nettier.model

import com.evmevik.cyvaren.okhttp.backupdomain.BackupDomainListItem

sealed class BackupDomainConfig {

    data class Config(val key:String,val item: BackupDomainListItem): BackupDomainConfig()

    object Empty: BackupDomainConfig()
}
