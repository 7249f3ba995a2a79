/*
 * Registers one DomainMapperHandler with the shared ChannelManager the first time the plugin
 * attaches to an engine.
 */
package flutter.domainmapper

import channel.ChannelManager
import io.flutter.embedding.engine.plugins.FlutterPlugin

class DomainMapperPlugin : FlutterPlugin {
    private var handler: DomainMapperHandler? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The null check keeps a second attach from registering another handler, and detaching
        // leaves it registered.
        if (handler == null) {
            handler = DomainMapperHandler().also {
                val channelManager = ChannelManager.getInstance()
                channelManager.registerHandler(it)
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
