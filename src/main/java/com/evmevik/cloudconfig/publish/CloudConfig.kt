/*
 * Public facade whose methods each delegate to ConfigManager. init must come first: start,
 * getFunction and refresh pass hostConfig to throwIfNull with a call-init-first message, while
 * getConfigVersion and both listener registrations skip that check.
 */
package com.evmevik.cloudconfig.publish

import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.cloudconfig.ext.throwIfNull

object CloudConfig {

    fun init(config: InitConfig) {
        ConfigManager.init(config)
    }

    fun start() {
        ConfigManager.also {
            throwIfNull(it.hostConfig, "please call init method first")
            it.fetchConfig()
        }
    }

    fun getConfigVersion(): String {
        return ConfigManager.getCachedJson()
    }

    fun setFetchListener(fetchListener: FetchListener) {
        ConfigManager.addFetchListener(fetchListener)
    }

    fun getFunction(sectionKey: String, functionKey: String): IFunction {
        return ConfigManager.also {
            throwIfNull(it.hostConfig, "please call init method first")
        }.getDefaultFunction(sectionKey, functionKey)
    }

    fun addFunctionUpdateListener(sectionKey: String, functionKey: String, updateListener: FunctionUpdateListener) {
        ConfigManager.addFunctionUpdateListener(sectionKey, functionKey, updateListener)
    }

    fun refresh() {
        ConfigManager.also {
            throwIfNull(it.hostConfig, "please call init method first")
            // Refresh clears the cache through cleanCacheForce instead of calling fetchConfig
            // directly.
            it.cleanCacheForce()
        }
    }
}
