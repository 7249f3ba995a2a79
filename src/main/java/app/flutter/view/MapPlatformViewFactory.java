/*
 * Builds Flutter platform views: each create call returns a VideoPlatformView for the given view
 * id, with its creation arguments decoded by StandardMessageCodec.
 */
package app.flutter.view;

import android.content.Context;

import com.veldelin.app.AppContextHolder;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class MapPlatformViewFactory extends PlatformViewFactory {
    public MapPlatformViewFactory() {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context ctx, int id, Object args) {
        Context context;
        // Falls back to the application context when Flutter passes no context.
        if (ctx != null) {
            context = ctx;
        } else {
            context = AppContextHolder.getAppContext();
        }

        // Arguments must decode to a map or be null; any other type fails this cast with
        // ClassCastException.
        return new VideoPlatformView(context, id, (Map) args);
    }
}
