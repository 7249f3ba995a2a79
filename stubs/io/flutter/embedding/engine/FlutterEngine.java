// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;

/**
 * One Flutter engine: its messenger (where the host plays Dart), its plugins and its platform
 * views. No Dart code runs in the stand-in.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final FlutterEngineConnectionRegistry pluginRegistry;

    public FlutterEngine(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        if (!loader.initialized()) {
            loader.startInitialization(appContext);
        }
        // No plugins are registered here, unlike the real engine, whose constructor registers the
        // generated plugin list by default; in this stub FlutterActivity.configureFlutterEngine
        // does that instead.
        pluginRegistry = new FlutterEngineConnectionRegistry(appContext, this);
        // The engine's platform-views channel: Dart creates and disposes views by type and id.
        new MethodChannel(dartExecutor, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            if ("create".equals(call.method)) {
                platformViewsController.createViewFromDart(context, call.argument("viewType"),
                        ((Number) call.argument("id")).intValue(), call.argument("params"));
                result.success(null);
            } else if ("dispose".equals(call.method)) {
                platformViewsController.disposeViewFromDart(((Number) call.arguments).intValue());
                result.success(null);
            } else {
                // Resize, touch, offset, focus and direction calls end here as not implemented,
                // while the engine's real platform-views channel handles them.
                result.notImplemented();
            }
        });
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    /** Detaches the Activity and every plugin, and disposes the platform views. */
    public void destroy() {
        pluginRegistry.destroy();
        platformViewsController.disposeAll();
    }
}
