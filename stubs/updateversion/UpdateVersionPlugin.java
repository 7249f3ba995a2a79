// Stand-in for the project's update_version Flutter plugin (its Android part is not in the first commit): only
// what GeneratedPluginRegistrant calls, a no-arg constructor and the FlutterPlugin callbacks, doing nothing else.
package updateversion;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class UpdateVersionPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
