/*
 * Supplies the Android view that a Flutter platform view shows for a video stream, chosen by the
 * "is_pk" and "uid" entries of params. When is_pk parses to 0, the media engine's remote view is
 * reused, or a new render view is created and bound to it. Any other value, or a missing key, uses
 * a render view cached in pkView. The first getView detaches a reused view from its old parent,
 * and views are set up with VideoCallController when a uid is given. dispose runs only once; it
 * clears that uid's view and, for PK views, detaches and forgets pkView.
 */
package app.flutter.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.rtc.VideoCallController
import app.util.LogUtils
import com.veldelin.module.service.media.MediaEngine
import com.evmevik.common.utils.ServiceLocator
import io.flutter.plugin.platform.PlatformView

class VideoPlatformView(
    private val context: Context,
    viewId: Int,
    private val params: Map<String, String>?
) : PlatformView {
    private var currentView: View? = null
    private var pkView: View? = null
    /**
     * Set once a view has first been produced; it decides whether an existing view is detached and
     * whether a newly created one is set up.
     */
    private var hadShow: Boolean = false
    /**
     * Once true, getView returns a new empty View on every call and dispose does nothing.
     */
    private var disposed: Boolean = false

    companion object {

    }

    override fun getView(): View {
        if (disposed) {
            LogUtils.w("VideoPlatformView", "getView called after dispose, returning empty view")
            return View(context)
        }
        
        // A missing key gives null here, which is not 0, so it takes the PK branch.
        val isPk = params?.get("is_pk")?.toInt()
        val uid = params?.get("uid") ?: ""

        LogUtils.i("VideoPlatformView", "isPk: $isPk,uid: $uid,mHadShow:$hadShow")
        
        // Non-PK views reuse the media engine's remote view; PK views are cached locally
        var view = if (isPk == 0) {
            ServiceLocator.instance.getRequired(MediaEngine::class.java).getRemoteView()
        } else {
            pkView
        }
        
        if (view != null) {
            val viewParent = view.parent
            // Only the first call removes the view from its current parent, because a view can
            // have just one parent.
            if (!hadShow) {
                if (viewParent != null && viewParent is ViewGroup) {
                    viewParent.removeViewInLayout(view)
                    LogUtils.i("VideoPlatformView", "remove video view")
                }
            }
            hadShow = true
            currentView = view
            if (uid.isNotEmpty()) {
                ServiceLocator.instance.getRequired(VideoCallController::class.java)
                    .setupRemoteVideoView(uid.toInt(), view)
            }
        } else {
            view = ServiceLocator.instance.getRequired(VideoCallController::class.java)
                .createRenderView(context, false)
            if (isPk == 0) {
                LogUtils.i("VideoPlatformView", "set remote video view, id -> ${view.id}")
                ServiceLocator.instance.getRequired(MediaEngine::class.java).bindRemoteView(view, uid)
            } else {
                pkView = view
            }
            
            // On later calls that had to create a view, hadShow is already true, so no
            // setupRemoteVideoView is made here.
            if (!hadShow) {
                hadShow = true
                if (uid.isNotEmpty()) {
                    ServiceLocator.instance.getRequired(VideoCallController::class.java)
                        .setupRemoteVideoView(uid.toInt(), view)
                }
            }
            currentView = view
        }
        // Both branches assign currentView just above, so the assertion holds.
        return currentView!!
    }

    override fun dispose() {
        if (disposed) return
        disposed = true
        
        LogUtils.i("VideoPlatformView", "dispose")
        
        val uid = params?.get("uid") ?: ""
        val isPk = params?.get("is_pk")?.toInt()
        
        if (uid.isNotEmpty()) {
            try {
                val videoCallController = ServiceLocator.instance.getRequired(VideoCallController::class.java)
                videoCallController.setupRemoteVideoView(uid.toInt(), null)
            } catch (e: Exception) {
                LogUtils.e("VideoPlatformView", "dispose clear remote view error: ${e.message}")
            }
        }
        
        // This also holds when is_pk is missing; the non-PK remote view is left in its parent.
        if (isPk != 0) {
            try {
                pkView?.let {
                    val parent = it.parent
                    if (parent != null && parent is ViewGroup) {
                        parent.removeView(it)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("VideoPlatformView", "dispose remove pkView error: ${e.message}")
            }
            pkView = null
        }
        
        currentView = null
    }
}
