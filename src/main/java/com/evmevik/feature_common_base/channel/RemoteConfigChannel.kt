/*
 * Serves the remote config to two kinds of caller: a channel caller gets a parsed map on the main
 * thread, and an FFI caller gets the raw JSON bytes. Every request runs on one shared background
 * thread in arrival order. The instance is registered with ConfigKeys, so it gets onSuccess after
 * a fetch and then pushes the new config as FFI event 90000003 or as a "common_remote_config"
 * method call. pendingFetch picks between the two by recording which side called last, and
 * generation drops method pushes that were read before a later cleanAndFetch.
 */
package com.evmevik.feature_common_base.channel

import android.os.Handler
import android.os.Looper
import app.callbacks.ConfigKeys
import app.callbacks.RequestCallback
import app.util.LogUtils
import channel.ChannelHandler
import channel.ChannelManager
import channel.ResultCallback
import com.evmevik.base.main.proto.local.PbRemoteConfigData
import com.evmevik.common.utils.JsonUtils
import com.obnevik.AbsFfiChannelHandler
import com.obnevik.FfiChannelManager
import java.util.concurrent.Executors

class RemoteConfigChannel : AbsFfiChannelHandler(), ChannelHandler, RequestCallback {

    @Volatile
    private var generation = 0L

    /**
     * Set true by FFI calls and false by handle, so onSuccess sends the refreshed config to
     * whichever side called last.
     */
    @Volatile
    private var pendingFetch = false
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        ConfigKeys.register(this)
    }

    /**
     * Gives null when parsing fails or yields an empty map, so an empty config counts as no
     * config.
     */
    fun parseConfig(content: String?): Map<String, Any>? {
        return try {
            JsonUtils.parseMap(content.orEmpty(), String::class.java, Any::class.java)
                .takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            LogUtils.error("RemoteConfig", "parseConfig error", e)
            null
        }
    }

    /**
     * Read errors are logged and become null.
     */
    fun readConfig(): String? {
        return try {
            ConfigKeys.read()
        } catch (e: Exception) {
            LogUtils.error("RemoteConfig", "readConfig error", e)
            null
        }
    }

    override fun onStart() {
    }

    override fun onError(code: Int, msg: String) {
        LogUtils.info("RemoteConfig", "onFail code -> $code, msg -> $msg")
    }

    /**
     * Hands the work to the shared executor, so it queues behind any pending request.
     */
    override fun onSuccess() {
        if (pendingFetch) {
            executor.execute { pushConfigEvent(this) }
        } else {
            executor.execute { notifyConfigChanged(this) }
        }
    }

    /**
     * Non-ByteArray arguments get no reply. Otherwise the reply is posted to the main thread after
     * the work: event 0 gives the parsed map or null, 1 gives the value 1 after fetch, 2 gives
     * null after clean and fetch, and any other event gives null.
     */
    override fun handle(arguments: Any, result: ResultCallback?) {
        pendingFetch = false
        if (arguments is ByteArray) {
            val arg = PbRemoteConfigData.ADAPTER.decode(arguments)
            executor.execute {
                // 0: read, 1: fetch, 2: clean and fetch
                when (arg.event) {
                    0 -> {
                        val content = readConfig()
                        val config = if (content != null) parseConfig(content) else null
                        mainHandler.post { replyConfig(result, config) }
                    }
                    1 -> {
                        ConfigKeys.fetch()
                        mainHandler.post { replyOk(result) }
                    }
                    2 -> {
                        cleanAndFetch()
                        mainHandler.post { replyEmptyAfterClean(result) }
                    }
                    else -> mainHandler.post { replyEmpty(result) }
                }
            }
        }
    }

    override fun getHandlerName(): String {
        return "common_remote_config_all"
    }

    override fun method(): String {
        return "common_remote_config_all"
    }

    override fun onInvokeAsync(
        data: ByteArray,
        callback: (ByteArray?) -> Unit
    ) {
        pendingFetch = true
        val arg = PbRemoteConfigData.ADAPTER.decode(data)
        executor.execute {
            if (arg.event == 0) {
                val content = readConfig()
                // Replies with the raw JSON only if it parses to a non-empty map; other events
                // reply null and fetch nothing.
                if (content == null || parseConfig(content) == null) {
                    callback.invoke(null)
                } else {
                    callback.invoke(content.toByteArray(Charsets.UTF_8))
                }
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * Sends no reply: event 1 fetches, event 2 cleans and fetches, and any other event does
     * nothing.
     */
    override fun onInvokeNoResult(data: ByteArray) {
        pendingFetch = true
        val arg = PbRemoteConfigData.ADAPTER.decode(data)
        LogUtils.info("RemoteConfig", "onInvokeNoResult start")
        executor.execute {
            when (arg.event) {
                1 -> ConfigKeys.fetch()
                2 -> cleanAndFetch()
            }
        }
    }

    /**
     * Raising generation first makes dispatchConfig drop any config that was read before the
     * clean.
     */
    fun cleanAndFetch() {
        LogUtils.info("RemoteConfig", "cleanAndFetch start")
        generation++
        ConfigKeys.clean()
        ConfigKeys.fetch()

    }

    companion object {
        private fun newThread(r: Runnable): Thread {
            return Thread(r, "flat-remote-config")
        }
        /**
         * This single thread is shared by every instance.
         */
        private val executor = Executors.newSingleThreadExecutor(RemoteConfigChannel::newThread)


        private fun replyConfig(result: ResultCallback?, config: Map<String, Any>?) {
            result?.success(config)
        }

        private fun replyEmpty(result: ResultCallback?) {
            result?.success(null)
        }

        private fun replyOk(result: ResultCallback?) {
            result?.success(1)
        }

        private fun replyEmptyAfterClean(result: ResultCallback?) {
            result?.success(null)
        }

        private fun notifyConfigChanged(channel: RemoteConfigChannel) {
            val content = channel.readConfig() ?: return
            val config = channel.parseConfig(content) ?: return
            // Captured here and compared again on the main thread, so a cleanAndFetch in between
            // drops this map.
            val gen = channel.generation
            channel.mainHandler.post { dispatchConfig(gen, channel, config) }
        }

        private fun dispatchConfig(
            gen: Long,
            channel: RemoteConfigChannel,
            config: Map<String, Any>
        ) {
            // Skip configs read before a later clean and fetch
            if (gen != channel.generation) return
            ChannelManager.getInstance()
                .sendMethod("common_remote_config", config, null)
        }

        private fun pushConfigEvent(channel: RemoteConfigChannel) {
            val content = channel.readConfig() ?: return
            channel.parseConfig(content) ?: return
            // Sends the raw JSON text; the parse above only checks that it is a non-empty map.
            FfiChannelManager.sendEvent(90000003, content.toByteArray(Charsets.UTF_8))
        }
    }
}
