/*
 * Builds Flutter platform views: each create call returns a MediaPlatformView built from a
 * context, the view id and the creation arguments as a string map.
 */
package app.media;

import android.content.Context;
import android.util.Log;

import com.veldelin.app.AppContextHolder;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public final class MapViewFactory extends PlatformViewFactory
{
    //region Constructors
    public MapViewFactory()
    {
        // Creation arguments arrive decoded by the standard message codec.
        super(StandardMessageCodec.INSTANCE);
    }
    //endregion

    //region PlatformViewFactory Implementation
    @Override
    public PlatformView create(
        /* args */ final Context context, final int id, final Object args
    )
    {
        // A null context falls back to the application context held by AppContextHolder.
        Context _context = context != null ? context : AppContextHolder.getAppContext();
        // Unchecked cast: args must be null or a map of strings, or a later read fails.
        final Map<String, String> creationParams = (Map<String, String>) args;
        Log.i("FourNationsViewFactory", "createView");
        return new MediaPlatformView(_context, id, creationParams);
    }

    //endregion
}
