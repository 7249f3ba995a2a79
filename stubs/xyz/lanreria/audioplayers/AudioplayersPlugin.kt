// Stand-in for the Flutter plugin audioplayers' plugin class (pub package, Android part; outside code, not served):
// only what GeneratedPluginRegistrant calls; while attached it hands the application context to the project's
// ProximityHelper.
package xyz.lanreria.audioplayers

import io.flutter.embedding.engine.plugins.FlutterPlugin

class AudioplayersPlugin : FlutterPlugin {
    /**
     * This only hands the context to ProximityHelper, while audioplayers sets up its audio method
     * channels here.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ProximityHelper.attachContext(binding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ProximityHelper.release()
    }
}
