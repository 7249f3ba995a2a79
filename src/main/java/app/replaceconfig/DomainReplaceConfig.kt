package app.replaceconfig

import t8.BackupDomainHolder

/**
 * The domain replacement settings in use, attached to domain-replace reports.
 */
object DomainReplaceConfig {

    /** The backup domain map currently in use (empty when none is loaded). */
    fun getConfigMap(): Map<*, *>? = BackupDomainHolder.currentMap()
}
