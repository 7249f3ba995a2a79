// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.engine.plugins;

/** An engine's plugins, at most one per class. */
public interface PluginRegistry {
    /** Adds and attaches the plugin; a second plugin of a class already present is ignored. */
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
