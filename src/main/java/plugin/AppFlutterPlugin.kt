/*
 * Both hooks go to the one shared ChannelManager and pass the engine's binding, so the same
 * manager serves every engine the plugin is added to.
 */
package plugin

import channel.ChannelManager
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The app's own engine plugin: it opens the method bus (library_service_method_channel_0/_1 and
 * library_service_event_channel) on each engine it is added to, and closes it when detached.
 */
class AppFlutterPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ChannelManager.instance.setupChannels(binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ChannelManager.instance.teardownChannels(binding)
    }
}
