/*
 * Serves remote config over the channel and pushes it out whenever CloudConfig reports a
 * successful fetch. Constructing the handler registers it as CloudConfig's fetch listener. handle
 * decodes a PbRemoteConfigData message and, by its event, replies with the current config,
 * refreshes and starts, or only starts. onSuccess posts to the main thread, where pushRemoteConfig
 * sends the parsed config as the "common_remote_config" channel call.
 */
package com.lorvetor.feature_common_base.channel

import android.os.Handler
import android.os.Looper
import com.evmevik.base.main.proto.local.PbRemoteConfigData
import com.lorvetor.feature_common_base.utils.PLog
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.cloudconfig.publish.CloudConfig
import com.evmevik.cloudconfig.publish.FetchListener
import com.evmevik.common.utils.GsonUtils

internal class RemoteConfigGetAllHandler : IMessageHandler, FetchListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        CloudConfig.setFetchListener(this)
    }

    override fun handle(arguments: Any, messageResult: MessageResult?) {
        // Arguments that are not a ByteArray get no reply at all, unlike the other handlers here.
        if (arguments is ByteArray) {
            val message = PbRemoteConfigData.ADAPTER.decode(arguments)
            // 0: return current config, 2: refresh and start, 1: start
            when (message.event) {
                0 ->
                    messageResult?.success(parseConfig(CloudConfig.getConfigVersion()))

                2 -> {
                    fetchConfig()
                    messageResult?.success(null)
                }

                1 -> {
                    CloudConfig.start()
                    // This event replies with 1 rather than null.
                    messageResult?.success(1)
                }

                else -> messageResult?.success(null)
            }
        }
    }

    private fun fetchConfig() {
        CloudConfig.run {
            refresh()
            start()
        }
    }

    private fun parseConfig(config: String): Map<String, Any?> {
        // The map starts empty, so a parse failure is logged and yields an empty map instead of
        // propagating.
        var map: Map<String, Any?> = HashMap()
        try {
            map = GsonUtils.parseMap(config, String::class.java, Any::class.java)
        } catch (e: Exception) {
            PLog.e("RemoteConfig", "parseConfig error", e)
        }
        return map
    }

    override fun onStart() {
    }

    override fun onSuccess() {
        // Posting moves the channel call onto the main looper, whatever thread the success
        // callback runs on.
        mainHandler.post { pushRemoteConfig() }
    }

    override fun onError(code: Int, msg: String) {
    }

    override val handlerName: String = "common_remote_config_all"

    private fun pushRemoteConfig() {
        ChannelManager.instance.callMethod(
            "common_remote_config",
            parseConfig(CloudConfig.getConfigVersion()),
            null
        )
    }
}
