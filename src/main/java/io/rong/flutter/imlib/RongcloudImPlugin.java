package io.rong.flutter.imlib;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The rongcloud_im_plugin plugin class. Only what GeneratedPluginRegistrant calls is here: a no-arg
 * constructor and the FlutterPlugin callbacks, which do nothing.
 */
public class RongcloudImPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
