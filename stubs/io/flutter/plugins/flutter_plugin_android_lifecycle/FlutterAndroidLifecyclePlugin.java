// Stand-in for the Flutter plugin flutter_plugin_android_lifecycle (pub package, Android part; not served): a plugin with
// no channels, so that GeneratedPluginRegistrant can add it. Dart calls to its channels get no handler.
package io.flutter.plugins.flutter_plugin_android_lifecycle;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterAndroidLifecyclePlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
