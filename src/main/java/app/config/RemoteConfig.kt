/*
 * Singleton whose getInstance returns itself; getChannel reads sessionKey from ActivationManager's
 * config on every call rather than caching it, so it follows the SDK's current config.
 */
package app.config

import com.evmevik.activation.ActivationManager

/**
 * The settings the host handed to the network SDK (ActivationManager), as the activation module
 * reads them.
 */
object RemoteConfig {

    fun getInstance(): RemoteConfig = this

    /**
     * The channel name the host configured (ClientConfig.Builder.setChannelName keeps it as
     * sessionKey); empty before the SDK is set up.
     */
    fun getChannel(): String = ActivationManager.instance.config?.sessionKey ?: ""
}
