// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.platform;

/** Where plugins register a factory per view type. */
public interface PlatformViewRegistry {
    /** Returns false when the view type already has a factory (the first one is kept). */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
