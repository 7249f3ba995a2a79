/*
 * Flutter calls create for each new platform view, passing creation params decoded by
 * StandardMessageCodec. When no context is given, the app context is used instead.
 */
package fastgame

import android.content.Context
import com.veldelin.app.AppContextHolder
import com.veldelin.app.fast_game.FastGamePlatformView
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * Makes the "plugins.room/fast_game" platform view, which hosts the fast game registered under the
 * creation param "id".
 */
class FastGameViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        // Null args pass through; a non-map value throws ClassCastException here, and element
        // types are not checked.
        @Suppress("UNCHECKED_CAST")
        return FastGamePlatformView(context ?: AppContextHolder.appContext, viewId, args as Map<String?, String?>?)
    }
}
