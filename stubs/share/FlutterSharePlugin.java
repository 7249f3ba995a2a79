// Stand-in for the Flutter plugin flutter_share (pub package, Android part; outside code, not served), named as the
// registrant calls it: only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin
// callbacks, doing nothing else.
package share;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterSharePlugin implements FlutterPlugin {
    /**
     * This sets up nothing, while flutter_share sets up its method channel here, so Dart share
     * calls find no Android handler.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
