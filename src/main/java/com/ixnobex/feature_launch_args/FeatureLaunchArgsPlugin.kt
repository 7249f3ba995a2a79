/*
 * Lets Dart read extras from the launching activity's intent and connects NewIntentHandler to the
 * activity's intents. Both handlers are registered with the shared ChannelManager while the plugin
 * is attached to the engine. Configuration-change detach and reattach reuse the plain detach and
 * attach paths.
 */
package com.ixnobex.feature_launch_args

import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class FeatureLaunchArgsPlugin: FlutterPlugin, IMessageHandler, ActivityAware {

  private var activityBinding: ActivityPluginBinding? = null

  private val newIntentHandler = NewIntentHandler()

  override fun handle(arguments: Any, result: MessageResult?) {
    if (arguments is List<*>) {
      // 所有参数均为string
      @Suppress("UNCHECKED_CAST")
      val keys = arguments as List<String>
      // Reads the intent the activity holds now; with no activity or no extras the reply is null
      // rather than an empty map.
      val bundle = activityBinding?.activity?.intent?.extras
      if (bundle == null) {
        result?.success(null)
      } else {
        val kvMap = mutableMapOf<String, Any>()
        // Keys that are absent from the extras, or mapped to null, are left out, so asking for
        // ["a","b"] when only "a" is set returns {a: value}.
        keys.forEach { key ->
          bundle.get(key)?.also { value ->
            kvMap[key] = value
          }
        }
        result?.success(kvMap)
      }
    }
  }

  override val handlerName: String = "launch.getLaunchArgs"

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    ChannelManager.getInstance().registerHandler(newIntentHandler)
    ChannelManager.getInstance().registerHandler(this)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activityBinding = binding
    binding.addOnNewIntentListener(newIntentHandler)
    // Passes the current intent on at once; NewIntentHandler keeps it as pending until Dart has
    // sent the keys it wants.
    newIntentHandler.handleIntent(binding.activity.intent)
  }

  override fun onDetachedFromActivity() {
    activityBinding?.removeOnNewIntentListener(newIntentHandler)
    activityBinding = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    ChannelManager.getInstance().unregisterHandler(newIntentHandler)
    ChannelManager.getInstance().unregisterHandler(this)
  }
}
