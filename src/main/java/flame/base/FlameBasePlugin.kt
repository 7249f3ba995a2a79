/*
 * Answers Dart calls on the "flame_base" method channel: onAttachedToEngine creates the channel
 * and registers this object, onDetachedFromEngine unregisters it, and onMethodCall replies to
 * getPlatformVersion with the Android release and reports every other method as not implemented.
 */
package flame.base

import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlameBasePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Assigned only in onAttachedToEngine; detaching before attaching would read it uninitialized
     * and throw.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flame_base")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "getPlatformVersion") {
            // On a device whose release string is "14", the reply is "Android 14".
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            result.notImplemented()
        }
    }
}
