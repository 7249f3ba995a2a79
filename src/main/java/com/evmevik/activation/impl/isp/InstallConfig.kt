/*
 * Supplies the install module's ISPInstallConfig by reading ActivationManager.instance.config on
 * every property access, so nothing is cached and values follow config changes. When no config is
 * set, strings are empty, flags are false and isEnabled reports false. The remaining properties
 * are fixed: the GP, Huawei and walle sources are on, DSP and retry are off, and the SDK keys are
 * empty.
 */
package com.evmevik.activation.impl.isp

import com.evmevik.activation.ActivationManager
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.channel.install.interfaces.ISPInstallConfig

@ServiceProvider
class InstallConfig : ISPInstallConfig {

    override val appKey: String
        get() = ActivationManager.instance.config?.appId ?: ""

    /**
     * Maps to the config's sessionKey. ActivationDataReader.getChannel returns it when no usable
     * channel is stored.
     */
    override val channelKey: String
        get() = ActivationManager.instance.config?.sessionKey ?: ""

    override val serverUrl: String
        get() = ActivationManager.instance.config?.apiHost ?: ""

    override val secret: String
        get() = ActivationManager.instance.config?.secret ?: ""

    override val isDebug: Boolean
        get() = ActivationManager.instance.config?.debugMode ?: false

    override val isEnabled: Boolean
        get() = ActivationManager.instance.config != null

    override val isReportEnabled: Boolean
        get() = ActivationManager.instance.config?.isAutoReport ?: false

    override val isAutoStart: Boolean
        get() = ActivationManager.instance.config?.isAutoInit ?: false

    /**
     * The client config has no retry switch.
     */
    override val isRetryEnabled: Boolean
        get() = false

    /**
     * The attribution sources the app ships (the walle, Play and Huawei referrer modules); the
     * SDK ones with a key take none here.
     */
    override val isWalleEnabled: Boolean
        get() = true

    /**
     * A fixed false value that does not depend on the config.
     */
    override val isDspEnabled: Boolean
        get() = false

    /**
     * Empty fixed keys, matching the SDK sources that take none here.
     */
    override val aflyerKey: String
        get() = ""

    override val kochavaAppId: String
        get() = ""

    override val adjustToken: String
        get() = ""

    /**
     * Fixed true, independent of the config, like isHuaweiEnabled below.
     */
    override val isGpEnabled: Boolean
        get() = true

    override val isHuaweiEnabled: Boolean
        get() = true
}
