/*
 * Exposes an overlay view from NewGameService to Flutter as a platform view, creating it on first
 * access and handing it back to the service on dispose.
 */
package app.media

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.veldelin.module.new_game.NewGameService
import io.flutter.plugin.platform.PlatformView
import util.MediaTypeParser

class MediaPlatformView(
    private val context: Context,
    id: Int,
    private val params: Map<String, String>?
) : PlatformView {

    private val lazyView = lazy {
        context.createAudioView()
    }

    @get:JvmName("getNativeView")
    private val view get() = lazyView.value

    private fun Context.createAudioView(): View {
        val type = this@MediaPlatformView.params?.get("media_type")?.let {
            MediaTypeParser.parse(it)
        }

        return NewGameService.createOverlayView(
            context = context,
            mode = type ?: 0
        )!!
    }

    override fun getView(): View {
        return view
    }

    override fun dispose() {
        // Reading view here builds it if getView was never called.
        if (view is ViewGroup) {
            (view as ViewGroup).removeAllViews()
        }
        NewGameService.onViewDetached(view)
    }

}
