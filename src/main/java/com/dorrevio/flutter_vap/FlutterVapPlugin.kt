/*
 * Connects the plugin to a Flutter engine. It registers a platform view factory and a method
 * channel, both under "flutter_vap". The channel handles only registerVapxKeys, which turns a map
 * of decimal key ids to hex strings into byte keys and replaces the global VapxKeyStore with them.
 */
package com.dorrevio.flutter_vap

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** FlutterVapPlugin */
class FlutterVapPlugin : FlutterPlugin, MethodCallHandler {

  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_vap")
    channel.setMethodCallHandler(this)
    flutterPluginBinding.platformViewRegistry.registerViewFactory("flutter_vap", VapPlatformViewFactory(flutterPluginBinding.binaryMessenger))
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "registerVapxKeys") {
      try {
        val keysMap = call.argument<Map<String, String>>("keys") ?: emptyMap()
        val keys = HashMap<Int, ByteArray>()
        for ((k, v) in keysMap) {
          // Ids that are not integers are skipped, so {"7": hex, "x": hex} stores only key 7.
          val keyId = k.toIntOrNull() ?: continue
          keys[keyId] = VapxFileReader.parseKey(v)
        }
        VapxKeyStore.setKeys(keys)
        result.success(null)
      } catch (e: Exception) {
        // Any parse failure, such as odd-length or non-hex input, replies VAPX_KEY_ERROR and
        // leaves the store unchanged, because setKeys runs only after every key has parsed.
        result.error("VAPX_KEY_ERROR", e.message, null)
      }
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
