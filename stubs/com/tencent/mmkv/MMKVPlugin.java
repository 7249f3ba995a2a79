// Stand-in for the Flutter plugin mmkv (pub package, Android part; outside code, not in the served
// com.tencent:mmkv jar): only what GeneratedPluginRegistrant calls, a no-arg constructor and the
// FlutterPlugin callbacks, doing nothing else.
package com.tencent.mmkv;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class MMKVPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
