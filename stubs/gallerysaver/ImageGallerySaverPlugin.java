// Stand-in for the Flutter plugin image_gallery_saver_plus (pub package, Android part; outside code, not served), named as the
// registrant calls it: only what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin
// callbacks, doing nothing else.
package gallerysaver;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ImageGallerySaverPlugin implements FlutterPlugin {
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
