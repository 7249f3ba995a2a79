// Stand-in for the Flutter plugin flutter_displaymode (pub package, Android part; outside code, not served): only
// what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin callbacks, doing nothing else.
package displaymode;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class DisplayModePlugin implements FlutterPlugin {
    /**
     * Registers no method channel, unlike the published plugin, so Dart calls to it end in
     * MissingPluginException.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
