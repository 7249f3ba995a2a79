// Stand-in for the Flutter embedding (not served): only the members this project calls.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the engine's view factories and the views created from them. Dart asks for a view by
 * type, id and creation arguments; the host plays that part with createViewFromDart and
 * disposeViewFromDart.
 */
public class PlatformViewsController {
    private static final String TAG = "PlatformViewsController";

    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    private final PlatformViewRegistry registry = new PlatformViewRegistry() {
        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            synchronized (factories) {
                if (factories.containsKey(viewTypeId)) {
                    return false;
                }
                factories.put(viewTypeId, factory);
                return true;
            }
        }
    };

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /** Dart side: creates view viewId of the given type; fails for an unknown type or a used id. */
    public PlatformView createViewFromDart(Context context, String viewType, int viewId, Object creationArgs) {
        PlatformViewFactory factory;
        synchronized (factories) {
            factory = factories.get(viewType);
        }
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        synchronized (views) {
            if (views.containsKey(viewId)) {
                throw new IllegalStateException("Trying to create an already created platform view, view id: " + viewId);
            }
        }
        Object args = factory.getCreateArgsCodec() != null
                ? factory.getCreateArgsCodec().decodeMessage(creationArgs)
                : null;
        PlatformView view = factory.create(context, viewId, args);
        // As the engine does: the view is taken at once and embedded in a wrapper of its own.
        new FrameLayout(context).addView(view.getView());
        synchronized (views) {
            views.put(viewId, view);
        }
        Log.i(TAG, "created platform view " + viewId + " of type " + viewType);
        return view;
    }

    /** The view of platform view viewId; null for an unknown id. */
    public View getPlatformViewById(int viewId) {
        synchronized (views) {
            PlatformView view = views.get(viewId);
            return view != null ? view.getView() : null;
        }
    }

    /** Dart side: disposes view viewId; an unknown id is ignored. */
    public void disposeViewFromDart(int viewId) {
        PlatformView view;
        synchronized (views) {
            view = views.remove(viewId);
        }
        if (view != null) {
            view.dispose();
        }
    }

    /** Disposes every view still alive, when the engine goes away. */
    public void disposeAll() {
        Map<Integer, PlatformView> alive;
        synchronized (views) {
            alive = new HashMap<>(views);
            views.clear();
        }
        for (PlatformView view : alive.values()) {
            view.dispose();
        }
    }
}
