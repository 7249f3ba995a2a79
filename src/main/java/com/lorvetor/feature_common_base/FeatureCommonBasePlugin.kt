/*
 * A Flutter plugin that, when attached to an engine, opens the event channel
 * feature_common_base/upload_progress and registers ten handlers with the shared ChannelManager.
 * The event sink lives in the companion object, so other code can push events to Dart while a
 * listener is subscribed. The sink is null before onListen, after onCancel and after detach. Each
 * handler field guards its own registration, so attaching the same plugin instance again registers
 * no duplicates. Detaching clears the channel and the sink but leaves every handler registered.
 */
package com.lorvetor.feature_common_base

import com.lorvetor.feature_common_base.channel.HttpGetParamHandler
import com.lorvetor.feature_common_base.channel.HttpReqHandler
import com.lorvetor.feature_common_base.channel.HttpSetDefaultErrorMsgHandler
import com.lorvetor.feature_common_base.channel.HttpSetParamHandler
import com.lorvetor.feature_common_base.channel.JsonReqHandler
import com.lorvetor.feature_common_base.channel.PbReqHandler
import com.lorvetor.feature_common_base.channel.RemoteConfigGetAllHandler
import com.lorvetor.feature_common_base.channel.SocketHandler
import com.lorvetor.feature_common_base.channel.StatisticsReportHandler
import com.lorvetor.feature_common_base.channel.StimeUpdateHandler
import com.lorvetor.library_service.channel.ChannelManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler

class FeatureCommonBasePlugin : FlutterPlugin {
    private var httpGetParamHandler: HttpGetParamHandler? = null
    private var httpReqHandler: HttpReqHandler? = null
    private var pbReqHandler: PbReqHandler? = null
    private var jsonReqHandler: JsonReqHandler? = null
    private var socketHandler: SocketHandler? = null
    private var httpSetParamHandler: HttpSetParamHandler? = null
    private var remoteConfigGetAllHandler: RemoteConfigGetAllHandler? = null
    private var statisticsReportHandler: StatisticsReportHandler? = null
    private var httpSetDefaultErrorMsgHandler: HttpSetDefaultErrorMsgHandler? = null
    private var stimeUpdateHandler: StimeUpdateHandler? = null

    /**
     * Because these live in the companion, they are shared by all plugin instances; a second
     * instance attaching replaces the channel, and the sink is whichever stream listened last.
     */
    companion object {
        private var eventChannel: EventChannel? = null

        /**
         * Readers must check for null, since this is set only between onListen and onCancel.
         */
        var eventSink: EventSink? = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        eventChannel =
            EventChannel(flutterPluginBinding.binaryMessenger, "feature_common_base/upload_progress")
        // The stream handler keeps no state of its own; it only swaps the shared sink in and out.
        eventChannel?.setStreamHandler(object : StreamHandler {

            override fun onListen(arguments: Any?, events: EventSink) {
                eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null
            }
        })
        // The null check means each handler is created and registered once per plugin instance; a
        // new plugin instance would register a fresh set.
        if (httpGetParamHandler == null) {
            httpGetParamHandler = HttpGetParamHandler()
            ChannelManager.getInstance().registerHandler(httpGetParamHandler!!)
        }
        if (httpReqHandler == null) {
            httpReqHandler = HttpReqHandler()
            ChannelManager.getInstance().registerHandler(httpReqHandler!!)
        }
        if (pbReqHandler == null) {
            pbReqHandler = PbReqHandler()
            ChannelManager.getInstance().registerHandler(pbReqHandler!!)
        }
        if (jsonReqHandler == null) {
            jsonReqHandler = JsonReqHandler()
            ChannelManager.getInstance().registerHandler(jsonReqHandler!!)
        }
        if (socketHandler == null) {
            socketHandler = SocketHandler()
            ChannelManager.getInstance().registerHandler(socketHandler!!)
        }
        if (httpSetParamHandler == null) {
            httpSetParamHandler = HttpSetParamHandler()
            ChannelManager.getInstance().registerHandler(httpSetParamHandler!!)
        }
        if (remoteConfigGetAllHandler == null) {
            remoteConfigGetAllHandler = RemoteConfigGetAllHandler()
            ChannelManager.getInstance().registerHandler(remoteConfigGetAllHandler!!)
        }
        if (statisticsReportHandler == null) {
            statisticsReportHandler = StatisticsReportHandler()
            ChannelManager.getInstance().registerHandler(statisticsReportHandler!!)
        }
        if (httpSetDefaultErrorMsgHandler == null) {
            httpSetDefaultErrorMsgHandler = HttpSetDefaultErrorMsgHandler()
            ChannelManager.getInstance().registerHandler(httpSetDefaultErrorMsgHandler!!)
        }
        // Besides this registration, FeatureCommonBaseExtraPublicParamWrapper.updateServerTime
        // calls StimeUpdateHandler.notifyUpdate whenever the server offset shifts.
        if (stimeUpdateHandler == null) {
            stimeUpdateHandler = StimeUpdateHandler()
            ChannelManager.getInstance().registerHandler(stimeUpdateHandler!!)
        }
    }

    /**
     * Handler fields keep their values, so reattaching this instance recreates the event channel
     * but skips every handler registration.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        eventChannel = null
        eventSink = null
    }
}
