/*
 * Supplies a full-size FastGameView as a Flutter platform view and keeps it registered with
 * FastGameHandler, under the id from the creation params, for the view's lifetime.
 */
package platform.fastgame

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.veldelin.app.fast_game.FastGameView
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import io.flutter.plugin.platform.PlatformView

class FastGamePlatformView(
    private val context: Context,
    viewId: Int,
    private val params: Map<String, String>?
) : PlatformView {

    /**
     * Built on first access, when the view is also registered under the id param. dispose removes
     * it using the same id lookup.
     */
    private val gameView: FastGameView by lazy {
        val view = FastGameView(context)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        FastGameHandler.putView(params?.get("id") ?: "", view)
        view
    }

    override fun dispose() {
        gameView.removeAllViews()
        FastGameHandler.removeView(params?.get("id") ?: "")
    }

    override fun getView(): View {
        return gameView
    }
}
