package com.evmevik.activation.impl.isp

import com.evmevik.activation.ActivationManager
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.channel.install.interfaces.ISPInstallConfig

/**
 * Every value comes from ActivationManager's config at call time; with no config, strings fall
 * back to "" and flags to false.
 */
@ServiceProvider
class InstallConfig : ISPInstallConfig {

    /**
     * An empty string here means no config is set or it returned no key.
     */
    override fun getSecretKey(): String {
        return ActivationManager.instance.getConfig()?.getSecretKey() ?: ""
    }

    override fun getChannelName(): String {
        return ActivationManager.instance.getConfig()?.getChannelName() ?: ""
    }

    override fun isSilentMode(): Boolean {
        return ActivationManager.instance.getConfig()?.isSilentMode() ?: false
    }

    override fun isRetryOnFailure(): Boolean {
        return ActivationManager.instance.getConfig()?.isRetryOnFailure() ?: false
    }

    override fun isEncrypted(): Boolean {
        return ActivationManager.instance.getConfig()?.isEncrypted() ?: false
    }

    override fun isUseCache(): Boolean {
        return ActivationManager.instance.getConfig()?.isUseCache() ?: false
    }

    override fun isAutoGetDid(): Boolean {
        return ActivationManager.instance.getConfig()?.isAutoGetDid() ?: false
    }

    override fun getAppKey(): String {
        return ActivationManager.instance.getConfig()?.getAppKey() ?: ""
    }

    override fun getDeviceKey(): String {
        return ActivationManager.instance.getConfig()?.getDeviceKey() ?: ""
    }
}
