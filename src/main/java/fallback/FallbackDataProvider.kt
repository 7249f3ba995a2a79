/*
 * Until setup runs, isAvailable is false, and localConfig and fallback return null. The volatile
 * field lets other threads see the config as soon as setup writes it, and the private setter
 * leaves setup as the only writer.
 */
package fallback

import app.domainconfig.BackupDomainInitConfig

/**
 * Holds the backup domain settings the app passes at start-up, used while no remote config has
 * arrived.
 */
object FallbackDataProvider {

    @Volatile
    var config: BackupDomainInitConfig? = null
        private set

    fun setup(config: BackupDomainInitConfig) {
        this.config = config
    }

    /**
     * The backup domain map bundled with the app, as JSON; null when none was given.
     */
    val localConfig: String?
        get() = config?.localBackupDomainConfig

    fun isAvailable(): Boolean = config != null

    /**
     * The data to fall back on: the bundled backup domain map ([localConfig]).
     */
    fun fallback(): String? = localConfig
}
