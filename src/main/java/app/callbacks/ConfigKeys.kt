/*
 * Stateless facade: init hands ConfigManager the host settings. Every other call forwards
 * unchanged to register a fetch listener, start a fetch, read the cached JSON, force-clear the
 * cache, or look up a function by section and function key.
 */
package app.callbacks

import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.cloudconfig.publish.IFunction

/**
 * Entry to the remote config: sets it up, fetches and reads it, and hands out one function of a
 * section (for example "base"/"leave_local_notify") to read values from.
 */
object ConfigKeys {
    fun init(config: HostConfig) {
        ConfigManager.init(config)
    }

    /**
     * The callback hears when a fetch starts, fails or succeeds.
     */
    fun register(callback: RequestCallback) {
        ConfigManager.addFetchListener(callback)
    }

    /**
     * The whole cached config as JSON.
     */
    fun read(): String = ConfigManager.getCachedJson()

    fun fetch() {
        ConfigManager.fetchConfig()
    }

    fun clean() {
        ConfigManager.cleanCacheForce()
    }

    fun getConfig(sectionKey: String, functionKey: String): IFunction =
        ConfigManager.getDefaultFunction(sectionKey, functionKey)
}
