/*
 * Contract for supplying the backup domain map: start begins its upkeep and getDomainMap returns
 * the current map.
 */
package manager

import com.evmevik.domain_optimization_api.BackupDomainMap

/**
 * Source of the backup domain map: loads it from the config repositories and keeps it current.
 */
interface DomainManager {

    fun getDomainMap(): BackupDomainMap

    fun start()
}
