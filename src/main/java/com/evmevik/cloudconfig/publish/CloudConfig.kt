package com.evmevik.cloudconfig.publish

import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.cloudconfig.ext.throwIfNull

object CloudConfig {

    fun init(config: InitConfig) {
        ConfigManager.instance.init(config)
    }

    fun start() {
        ConfigManager.instance.also {
            // Fetching before init would have no host or path to call, so it fails fast instead.
            throwIfNull(it.getConfig(), "please call init method first")
            it.fetchConfig()
        }
    }

    fun getConfigVersion(): String {
        // The version string is the serialized remote config itself.
        return ConfigManager.instance.serializeRemoteConfig()
    }

    fun setFetchListener(fetchListener: FetchListener) {
        ConfigManager.instance.addFetchListener(fetchListener)
    }

    fun getFunction(sectionKey: String, functionKey: String): IFunction {
        return ConfigManager.instance.also {
            // Same init guard as start, since functions are resolved against the initialized
            // config.
            throwIfNull(it.getConfig(), "please call init method first")
        }.getDefaultFunction(sectionKey, functionKey)
    }

    fun addFunctionUpdateListener(sectionKey: String, functionKey: String, updateListener: FunctionUpdateListener) {
        ConfigManager.instance.addFunctionUpdateListener(sectionKey, functionKey, updateListener)
    }

    fun refresh() {
        ConfigManager.instance.also {
            throwIfNull(it.getConfig(), "please call init method first")
            // Only clears the cache; it does not start a new fetch itself.
            it.clearCache()
        }
    }
}
