package updateversion;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The project's update_version plugin. Its code is not in the tree; this holds only what
 * GeneratedPluginRegistrant calls: a no-arg constructor and the FlutterPlugin callbacks, which do
 * nothing.
 */
public class LoopbackProcessorConfigureSetter implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
