// Stand-in for the Flutter plugin flutter_inappwebview (pub package, Android part; outside code, not
// served): only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin callbacks,
// doing nothing else.
package com.pichillilorenzo.flutter_inappwebview_android;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class InAppWebViewFlutterPlugin implements FlutterPlugin {
    /**
     * Unlike the real plugin, this registers no channels or view factory.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
