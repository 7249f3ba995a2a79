// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/** Process-wide holder of the embedding's shared services; here only the loader. */
public final class FlutterInjector {
    private static FlutterInjector instance;

    private final FlutterLoader flutterLoader = new FlutterLoader();

    private FlutterInjector() {}

    public static synchronized FlutterInjector instance() {
        if (instance == null) {
            instance = new FlutterInjector();
        }
        return instance;
    }

    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
