package permissions;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Android side of the pub plugin permission_handler (outside code), under the package name the
 * project gave it. Its code is not in the tree; this holds only what GeneratedPluginRegistrant
 * calls: a no-arg constructor and the FlutterPlugin callbacks, which do nothing.
 */
public class PermissionHandlerPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
