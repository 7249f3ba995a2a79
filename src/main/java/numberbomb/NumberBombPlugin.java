package numberbomb;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The project's number_bomb plugin. Its code is not in the tree; this holds only what
 * GeneratedPluginRegistrant calls: a no-arg constructor and the FlutterPlugin callbacks, which do
 * nothing.
 */
public class NumberBombPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
