// Stand-in for the Flutter plugin sign_in_with_apple (pub package, Android part; outside code, not served), named as the
// registrant calls it: only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin
// callbacks, doing nothing else.
package applesignin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SignInWithApplePlugin implements FlutterPlugin {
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
