/*
 * Supplies the configuration service with a server URL read from a string resource and a debug
 * flag taken from BuildConfig.TEST_ENV.
 */
package com.veldelin.app

import com.evmevik.appjoint.core.ServiceProvider
import com.veldelin.module.config.ISPConfig

@ServiceProvider
class ConfigImpl : ISPConfig {
    override fun getServerUrl(): String {
        return AppContextHolder.appContext.getString(R.string.tencent_appid)
    }

    override fun isDebugMode(): Boolean {
        return BuildConfig.TEST_ENV
    }

}
