/*
 * Returning true keeps the item or domain; the interface fixes no order between the two checks.
 */
package filter

import com.evmevik.domain_optimization_api.BackupDomainMapItem

/**
 * Decides which backup-domain entries apply to this install: whole items, and single domains by
 * their country filter.
 */
interface DomainItemFilter {
    fun isItemAllowed(backupDomainMapItem: BackupDomainMapItem): Boolean

    fun isCouAllowed(couFilter: String): Boolean
}
