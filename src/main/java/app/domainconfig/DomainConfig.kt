/*
 * A config is either Empty, which prints as "empty", or a Config that pairs a key with a
 * BackupDomainListItem.
 */
package app.domainconfig

import com.evmevik.domain_optimization_api.BackupDomainListItem

sealed class DomainConfig {
    object Empty: DomainConfig() {
        override fun toString(): String {
            return "empty"
        }
    }
    data class Config(val key: String, val item: BackupDomainListItem) : DomainConfig()
}
