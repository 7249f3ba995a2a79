// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that wants the Activity its engine is shown in. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
