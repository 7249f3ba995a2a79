/*
 * Reports the BuildConfig test flag and a config name from a string resource; the name needs
 * AppContextHolder.appContext to be set already.
 */
package com.veldelin.app

import env.ConfigSource

class AppConfigProvider : ConfigSource {
    override fun getIsTestEnv(): Boolean {
        return BuildConfig.TEST_ENV
    }

    override fun getConfigName(): String {
        return AppContextHolder.appContext.getString(R.string.i1)
    }
}
