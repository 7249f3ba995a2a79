/*
 * create casts args to a nullable map: null passes through and a non-map throws
 * ClassCastException. The cast does not check the types of keys and values.
 */
package camera

import android.content.Context
import com.veldelin.app.AppContextHolder
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * Makes the "plugins.room/camera" platform view: the local camera preview. Creation arguments are
 * decoded with the standard codec; the application context stands in when Flutter passes none.
 */
class CameraViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        @Suppress("UNCHECKED_CAST")
        return CameraPlatformView(context ?: AppContextHolder.appContext, viewId, args as Map<String, String>?)
    }
}
