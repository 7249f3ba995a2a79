/*
 * Converts dp to whole pixels and reads the default display's size. dp2px rounds by adding 0.5
 * before truncating: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
 */
package app.util

import android.content.Context
import android.view.WindowManager

object DisplayUtils {
    fun dp2px(context: Context, dpVal: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpVal * scale + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dpVal: Float): Int = dp2px(context, dpVal)

    fun screenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.width
    }

    fun screenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.height
    }
}
