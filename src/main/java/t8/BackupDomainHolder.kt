/*
 * ServiceLocator is asked on every call, so a DomainManager registered later is picked up at once;
 * until then all callers get the same empty map instance.
 */
package t8

import com.evmevik.common.utils.ServiceLocator
import com.evmevik.domain_optimization_api.BackupDomainMap
import manager.DomainManager

/**
 * The backup domain map in use: the registered DomainManager's, or an empty map when none is
 * registered.
 */
object BackupDomainHolder {

    private val empty = BackupDomainMap()

    fun currentMap(): BackupDomainMap =
        ServiceLocator.getOptional(DomainManager::class.java)?.getDomainMap() ?: empty
}
