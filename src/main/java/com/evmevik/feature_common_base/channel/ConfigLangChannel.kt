/*
 * Handles the "get_config_lan" FFI call by decoding a protobuf request and branching on its type.
 * Type 1 asks the language config to recheck itself, and type 2 looks up one string by code and
 * key. Calls that expect no reply go through the same path, and their result is dropped.
 */
package com.evmevik.feature_common_base.channel

import app.channel.NetworkSdk
import com.evmevik.base.main.proto.local.PbFFiConfigLangRequest
import com.obnevik.AbsFfiChannelHandler
import config.ConfigLangs
import okio.ByteString.Companion.encodeUtf8

class ConfigLangChannel()  : AbsFfiChannelHandler() {
    override fun method(): String {
        return "get_config_lan"
    }

    override fun onInvokeAsync(
        data: ByteArray,
        callback: (ByteArray?) -> Unit
    ) {
        val arg = PbFFiConfigLangRequest.ADAPTER.decode(data)
        // Type 1 always replies null, and it rechecks only once the SDK is initialized. Type 2
        // replies null if the SDK is not initialized or the lookup finds nothing; otherwise it
        // replies with the string as UTF-8 bytes. Any other type replies null.
        when(arg.type){
            1 -> {
                if (NetworkSdk.initialized) {
                    ConfigLangs.core?.checkConfig(null)
                }
                callback(null)
            }
            2 -> {
                val key = arg.key
                val code = arg.code
                callback.invoke(queryConfig(code, key)?.encodeUtf8()?.toByteArray())
            }
            else -> {
                callback.invoke(null)
            }
        }
    }

    override fun onInvokeNoResult(data: ByteArray) {
        onInvokeAsync(data, ::discard)
    }

    companion object {

        fun queryConfig(code: String, key: String): String? {
            return if (NetworkSdk.initialized) {
                ConfigLangs.core?.getConfig(code, key, null)
            } else null
        }

        // The result is not needed when no reply is expected.
        private fun discard(data: ByteArray?) {

        }
    }
}
