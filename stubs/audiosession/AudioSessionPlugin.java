// Stand-in for the Flutter plugin audio_session (pub package, Android part; outside code, not served), named as the
// registrant calls it: only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin
// callbacks, doing nothing else.
package audiosession;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Does nothing when attached to or detached from an engine, unlike the real audio_session plugin,
 * which registers its method channels on attach, so this class answers none of that plugin's calls
 * from Dart.
 */
public class AudioSessionPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
