package cargame;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The project's car_game plugin. Its code is not in the tree; this holds only what
 * GeneratedPluginRegistrant calls: a no-arg constructor and the FlutterPlugin callbacks, which do
 * nothing.
 */
public class CarGamePlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
