// Stand-in for the Flutter plugin flutter_social_content_share (pub package, Android part; outside code, not served), named as the
// registrant calls it: only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin
// callbacks, doing nothing else.
package socialshare;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SocialContentSharePlugin implements FlutterPlugin {
    /**
     * This sets up nothing, while flutter_social_content_share sets up its channel here, so Dart
     * calls find no Android handler.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
