// Stand-in for the Flutter plugin flutter_facebook_auth (pub package, Android part; outside code, not
// served): only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin
// callbacks, doing nothing else.
package app.meedu.flutter_facebook_auth;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterFacebookAuthPlugin implements FlutterPlugin {
    /**
     * Unlike the real plugin, which sets up its method channel on attach, this stub opens none, so
     * Dart calls to it find no handler.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
