/*
 * Used as SystemBars.with(activity).statusBarColor(res).init(). init does nothing when no color
 * was set or the activity has no window.
 */
package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes

/**
 * Status bar setup for one activity: statusBarColor picks the color resource, init applies it to
 * the window. A transparent color also lays the content out behind the status bar.
 */
class SystemBars private constructor(private val activity: Activity) {

    @ColorRes
    private var statusBarColorRes: Int? = null

    fun statusBarColor(@ColorRes colorRes: Int): SystemBars {
        statusBarColorRes = colorRes
        return this
    }

    fun init() {
        val colorRes = statusBarColorRes ?: return
        val window = activity.window ?: return
        val color = activity.getColor(colorRes)
        // A translucent status flag would override statusBarColor, and the bar is painted with
        // statusBarColor only while DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        // Alpha 0, as in Color.TRANSPARENT, lets the content extend under the bar. The flags are
        // ORed in, so the ones already set stay, and a later opaque color does not remove them.
        if (Color.alpha(color) == 0) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    companion object {
        fun with(activity: Activity): SystemBars = SystemBars(activity)
    }
}
