// Stand-in for the project's number_bomb Flutter plugin (its Android part is not in the first commit), named as
// the registrant calls it: only what GeneratedPluginRegistrant calls, a no-arg constructor and the
// FlutterPlugin callbacks, doing nothing else.
package numberbomb;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class NumberBombPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
