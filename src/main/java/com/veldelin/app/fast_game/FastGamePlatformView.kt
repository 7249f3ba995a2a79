/*
 * Wraps a full-size FastGameView as a Flutter platform view. The view is registered with
 * FastGameHandler under the "id" creation parameter and removed from it again on dispose.
 */
package com.veldelin.app.fast_game

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.veldelin.module.service.channel_msg.handler.FastGameHandler
import io.flutter.plugin.platform.PlatformView

class FastGamePlatformView(val context: Context, viewId: Int, creationParams: Map<String?, String?>?) : PlatformView {
    private val params: Map<String?, String?>?
    private val gameView: FastGameView by lazy {
        val view = FastGameView(context)
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Missing params or a missing "id" entry both fall back to the same default key.
        val appId = params?.get("id") ?: ""
        FastGameHandler.putView(appId, view)
        return@lazy view
    }

    override fun getView(): View {
        return gameView
    }

    /**
     * If getView was never called, reading gameView here first builds and registers the view, and
     * then it is removed.
     */
    override fun dispose() {
        gameView.removeAllViews()
        // This derives the id the same way the lazy block does, so the entry removed is the one
        // that was added.
        val appId = params?.get("id") ?: ""
        FastGameHandler.removeView(appId)
    }

    init {
        params = creationParams
    }
}
