/*
 * Connects the launch-argument channel handlers to the Flutter engine and the Android activity
 * lifecycle. Attaching to the engine registers both LaunchArgsHandler and this class with
 * ChannelManager. Attaching to an activity adds the handler as a new-intent listener and pushes
 * the activity's current intent through it. Detach and reattach for configuration changes reuse
 * the plain detach and attach paths, so the launching intent is sent again after each reattach.
 */
package app.launchargs

import channel.ChannelHandler
import channel.ChannelManager
import channel.ResultCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class LaunchArgsPlugin : FlutterPlugin, ChannelHandler, ActivityAware {

    private var activityBinding: ActivityPluginBinding? = null

    private val launchArgsHandler = LaunchArgsHandler()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        ChannelManager.instance.registerHandler(launchArgsHandler)
        ChannelManager.instance.registerHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ChannelManager.instance.unregisterHandler(launchArgsHandler)
        ChannelManager.instance.unregisterHandler(this)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding

        binding.addOnNewIntentListener(launchArgsHandler)
        launchArgsHandler.dispatchArgs(binding.activity.intent)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        // The listener is removed from the binding that added it before the reference is cleared.
        activityBinding?.removeOnNewIntentListener(launchArgsHandler)
        activityBinding = null
    }

    override fun getHandlerName(): String = "launch.getLaunchArgs"

    override fun handle(arguments: Any, result: ResultCallback?) {
        val keys = arguments as? List<String> ?: return

        // Reads the attached activity's intent on each call, so the reply is null when no activity
        // is attached or the intent has no extras.
        val extras = activityBinding?.activity?.intent?.extras
        if (extras == null) {
            result?.success(null)
            return
        }

        // Unlike LaunchArgsHandler, this returns values of any type. For example, keys [a, c] with
        // extras {a=1} give {a=1}.
        val map = keys.mapNotNull { k ->
            extras[k]?.let { k to it }
        }.toMap()
        result?.success(map)
    }
}
