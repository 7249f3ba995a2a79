// Stand-in for the Flutter plugin shared_preferences (legacy API) (pub package, Android part; not served): a plugin with
// no channels, so that GeneratedPluginRegistrant can add it. Dart calls to its channels get no handler.
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class LegacySharedPreferencesPlugin implements FlutterPlugin {
    /**
     * Does nothing, unlike shared_preferences, which sets up its legacy Dart channel here.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
