/*
 * Wraps a render view from VideoCallController as a Flutter platform view for the local camera
 * preview. Construction forces the view's creation and hands it to MediaEngine as the local view.
 * The first getView call attaches the engine's local view to the controller as the preview view.
 * dispose stops the preview once, and any getView after that gets a blank view.
 */
package camera

import android.content.Context
import android.view.View
import app.rtc.VideoCallController
import app.util.LogUtils
import com.veldelin.module.service.media.MediaEngine
import com.evmevik.common.utils.ServiceLocator
import io.flutter.plugin.platform.PlatformView

class CameraPlatformView(
    private val context: Context,
    viewId: Int,
    params: Map<String, String>?,
) : PlatformView {
    companion object

    private var disposed = false
    private val viewHolder = lazy {
        // Created with the second argument true; init reads it at once, so it is never created on
        // demand later.
        val callController = ServiceLocator.holder.get(VideoCallController::class.java)
        callController.createRenderView(context, true)
    }
    private var viewCreated = false

    init {
        ServiceLocator.holder.get(MediaEngine::class.java).setLocalView(viewHolder.value)
    }

    /**
     * Repeat calls return early; stopPreview failures are logged and not rethrown.
     */
    override fun dispose() {
        if (disposed) return
        disposed = true
        LogUtils.info("CameraPlatformView", "dispose")
        // 停止本地预览
        try {
            ServiceLocator.holder.get(VideoCallController::class.java).stopPreview()
        } catch (e: Exception) {
            LogUtils.error("CameraPlatformView", "dispose stopPreview error: ${e.message}")
        }
    }

    override fun getView(): View {
        if (disposed) {
            // dispose后返回空视图
            LogUtils.warn("CameraPlatformView", "getView called after dispose, returning empty view")
            // A new blank View is made on every call after dispose.
            return View(context)
        }
        // Attaches the preview once; later calls only return the same view. A null local view
        // skips attaching, and it is not retried.
        if (!viewCreated) {
            viewCreated = true
            val engine = ServiceLocator.holder.get(MediaEngine::class.java)
            val localView = engine.getLocalView()
            if (localView != null) {
                val callController = ServiceLocator.holder.get(VideoCallController::class.java)
                callController.setPreviewView(localView)
            }
        }
        return viewHolder.value
    }
}
