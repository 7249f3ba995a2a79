package xyz.lanreria.audioplayers

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * The audioplayers plugin class, named as GeneratedPluginRegistrant calls it. Only the registrant's
 * calls are here: it hands the application context to ProximityHelper while attached.
 */
class a_2 : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ProximityHelper.attachContext(binding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ProximityHelper.release()
    }
}
