/*
 * Caches screen size and density in private fields that init fills and updateMetrics refreshes.
 * Width and height come from the application's resource display metrics, while the real size comes
 * from Display.getRealSize. The status bar height is read lazily from a system dimension resource.
 */
package app.util2

import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.hardware.display.DisplayManagerCompat
import com.veldelin.app.AppContextHolder
import com.evmevik.frame.base.ext.Res
import com.evmevik.frame.base.ext.SystemResources as ResourceUtils
import com.evmevik.frame.base.util.DensityLevel

object ScreenUtils {
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var realWidth: Int = 0
    private var realHeight: Int = 0
    private var density: Float = 0f
    private var densityLevel: DensityLevel = DensityLevel.UN_KNOW

    /**
     * Runs on first access to the object, so getters return measured values rather than the zero
     * field defaults.
     */
    init {
        updateMetrics()
    }

    /**
     * Computed once and not refreshed by later updateMetrics calls. Example: screen height 2200,
     * status bar 80 and real height 2400 give 2120 != 2400, so true; a real height of 2120 gives
     * false.
     */
    val navigationBarPresent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        screenHeight - statusBarHeight != realHeight
    }

    @JvmStatic
    val statusBarHeight by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDimenPixelSize(ResourceUtils.getResourceId("status_bar_height", Res.Type.DIMEN))
    }

    private val navigationBarHeight by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDimenPixelSize(ResourceUtils.getResourceId("navigation_bar_height", Res.Type.DIMEN))
    }

    fun getScreenHeight(): Int {
        return screenHeight
    }

    fun getRealHeight(): Int {
        return realHeight
    }

    fun getScreenWidth(): Int {
        return screenWidth
    }

    fun updateMetrics() {
        val dm = AppContextHolder.appContext.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        density = dm.density
        densityLevel = DensityLevel.fromDensityDpi(dm.densityDpi)
        val windowManager: WindowManager
        val display: Display?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android R the first display in DisplayManagerCompat's list is used. An empty
            // list falls back to the WindowManager default display, and that lookup throws
            // NullPointerException if the service is missing.
            val compat = DisplayManagerCompat.getInstance(AppContextHolder.appContext)
            val displayListCompat = compat.displays
            if (displayListCompat.isEmpty()) {
                windowManager = ContextCompat.getSystemService(AppContextHolder.appContext, WindowManager::class.java)
                    ?: throw NullPointerException("not support system service class")
                display = windowManager.defaultDisplay
            } else {
                display = displayListCompat[0]
            }
        } else {
            windowManager = ContextCompat.getSystemService(AppContextHolder.appContext, WindowManager::class.java)
                ?: throw NullPointerException("not support system service class")
            display = windowManager.defaultDisplay
        }
        val point = Point()
        // A null display leaves the point at 0,0, so realWidth and realHeight become zero.
        display?.getRealSize(point)
        realWidth = point.x
        realHeight = point.y
    }

}
