// Stand-in for the Flutter plugin connectivity_plus (pub package, Android part; outside code, not served): only
// what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin callbacks, doing nothing else.
package connectivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ConnectivityPlugin implements FlutterPlugin {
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
