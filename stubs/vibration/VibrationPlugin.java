// Stand-in for the Flutter plugin vibration (pub package, Android part; outside code, not served): only what
// GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin callbacks, doing nothing else.
package vibration;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class VibrationPlugin implements FlutterPlugin {
    /**
     * This sets up nothing, while vibration sets up its method channel here, so Dart vibrate calls
     * find no Android handler.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
