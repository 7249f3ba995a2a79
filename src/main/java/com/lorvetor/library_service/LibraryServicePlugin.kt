/*
 * Flutter plugin that links each engine's lifecycle to the shared ChannelManager: attach creates
 * channels for that engine's messenger and detach drops them.
 */
package com.lorvetor.library_service

import com.lorvetor.library_service.channel.ChannelManager
import io.flutter.embedding.engine.plugins.FlutterPlugin

class LibraryServicePlugin: FlutterPlugin {

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        ChannelManager.instance.attachEngine(flutterPluginBinding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ChannelManager.instance.detachEngine(binding)
    }
}
