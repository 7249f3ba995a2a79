/*
 * Connects a set of channel handlers and an upload-progress event stream to a Flutter engine. On
 * attach it stores the application context, opens the event channel, then creates each handler
 * once and registers it with ChannelManager, FfiChannelManager or both. The companion object holds
 * the channel, the listener's sink and the context, so they are shared by every plugin instance.
 * ProgressStreamHandler writes the sink when a Dart listener subscribes and clears it on cancel.
 * Detach clears the channel and sink but keeps the handlers and the context.
 */
package app.channel

import android.content.Context
import channel.ChannelManager
import com.evmevik.feature_common_base.channel.ConfigLangChannel
import com.evmevik.feature_common_base.channel.HttpReqHandler
import com.evmevik.feature_common_base.channel.HttpGetParamsChannel
import com.evmevik.feature_common_base.channel.PbBatchRequestHandler
import com.evmevik.feature_common_base.channel.PbRequestHandler
import com.evmevik.feature_common_base.channel.RemoteConfigChannel
import com.evmevik.feature_common_base.channel.RnRequestChannelHandler
import com.evmevik.feature_common_base.channel.ServerTimeChannel
import com.evmevik.feature_common_base.channel.SetDefaultErrorMsgChannel
import com.evmevik.feature_common_base.channel.SetHttpParamsChannel
import com.evmevik.feature_common_base.channel.SocketChannel
import com.evmevik.feature_common_base.channel.StatisticsReportChannel
import com.obnevik.FfiChannelManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel

class FeatureCommonBasePlugin: FlutterPlugin {
    /**
     * Each handler field stays null until the first attach and is never reset, so a non-null value
     * marks a handler that is already registered.
     */
    private var commonChannel: HttpGetParamsChannel? = null
    private var fileChannel: HttpReqHandler? = null
    private var cacheChannel: PbRequestHandler? = null
    private var networkChannel: PbBatchRequestHandler? = null
    private var bridgeChannel: ServerTimeChannel? = null
    private var dbChannel: RnRequestChannelHandler? = null
    private var loggingChannel: StatisticsReportChannel? = null
    private var deviceChannel: SocketChannel? = null
    private var appChannel: SetHttpParamsChannel? = null
    private var storageChannel: RemoteConfigChannel? = null
    private var notifyChannel: SetDefaultErrorMsgChannel? = null
    private var eventBridge: ConfigLangChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Kept in the companion so code without a plugin binding can reach the application
        // context; detach does not clear it.
        appContext = flutterPluginBinding.applicationContext
        // A new EventChannel is created on every attach and replaces the shared reference, so only
        // the latest engine's messenger carries progress events.
        uploadProgressChannel = EventChannel(flutterPluginBinding.binaryMessenger, "feature_common_base/upload_progress")
        uploadProgressChannel?.setStreamHandler(ProgressStreamHandler())

        // Because of this null check, a second attach on the same instance creates no new handler
        // and registers nothing again.
        if (commonChannel == null) {
            commonChannel = HttpGetParamsChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
            }
        }
        if (fileChannel == null) {
            fileChannel = HttpReqHandler().apply {
                ChannelManager.getInstance().registerHandler(this)
                // HttpReqHandler, PbRequestHandler, RemoteConfigChannel and
                // StatisticsReportChannel go to both managers; the other handlers go to only one.
                FfiChannelManager.addHandler(this)
            }
        }
        if (cacheChannel == null) {
            cacheChannel = PbRequestHandler().apply {
                ChannelManager.getInstance().registerHandler(this)
                FfiChannelManager.addHandler(this)
            }
        }
        if (networkChannel == null) {
            // PbBatchRequestHandler and ConfigLangChannel are added only to FfiChannelManager,
            // never to ChannelManager.
            networkChannel = PbBatchRequestHandler().apply {
                FfiChannelManager.addHandler(this)
            }
        }
        if (eventBridge == null) {
            eventBridge = ConfigLangChannel().apply {
                FfiChannelManager.addHandler(this)
            }
        }
        if (dbChannel == null) {
            dbChannel = RnRequestChannelHandler().apply {
                ChannelManager.getInstance().registerHandler(this)
            }
        }
        if (deviceChannel == null) {
            deviceChannel = SocketChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
            }
        }
        if (appChannel == null) {
            appChannel = SetHttpParamsChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
            }
        }
        if (storageChannel == null) {
            storageChannel = RemoteConfigChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
                FfiChannelManager.addHandler(this)
            }
        }
        if (loggingChannel == null) {
            loggingChannel = StatisticsReportChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
                FfiChannelManager.addHandler(this)
            }
        }
        if (notifyChannel == null) {
            notifyChannel = SetDefaultErrorMsgChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
            }
        }
        if (bridgeChannel == null) {
            bridgeChannel = ServerTimeChannel().apply {
                ChannelManager.getInstance().registerHandler(this)
            }
        }
    }

    /**
     * Handlers stay registered with both managers after detach; only the progress stream is
     * dropped, so a later emit finds a null sink.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        uploadProgressChannel = null
        eventSink = null
    }

    /**
     * Holds no state of its own and writes the shared companion sink, so the newest listener
     * replaces any earlier one.
     */
    private class ProgressStreamHandler : EventChannel.StreamHandler {
        override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
            eventSink = events
        }

        override fun onCancel(arguments: Any?) {
            eventSink = null
        }
    }

    companion object {
        @JvmField
        var uploadProgressChannel: EventChannel? = null
        var eventSink: EventChannel.EventSink? = null
        @JvmField
        var appContext: Context? = null
    }
}
