/*
 * Picks window helpers by platform level once, when the object is first loaded. From API 30 (R)
 * onward it uses the Impl30 classes, and below that it uses the older ones. WindowOpt calls are
 * delegated to the chosen instance, and statusBar is exposed to callers.
 */
package com.evmevik.frame.base.os.window

import android.os.Build
import com.evmevik.frame.base.os.window.navigation.NavigationBarImpl
import com.evmevik.frame.base.os.window.navigation.NavigationBarImpl30
import com.evmevik.frame.base.os.window.navigation.NavigationBarOpt
import com.evmevik.frame.base.os.window.status.StatusBarOpt
import com.evmevik.frame.base.os.window.status.StatusBarOptImpl
import com.evmevik.frame.base.os.window.status.StatusBarOptImpl30
import com.evmevik.frame.base.util.sdkAtLeast

object WindowCompat : WindowOpt by if (Build.VERSION_CODES.R.sdkAtLeast()) {
    WindowOptImpl30()
} else {
    WindowOptImpl()
} {

    private val navigationBar: NavigationBarOpt = if (Build.VERSION_CODES.R.sdkAtLeast()) {
        NavigationBarImpl30()
    } else {
        NavigationBarImpl()
    }

    val statusBar: StatusBarOpt = if (Build.VERSION_CODES.R.sdkAtLeast()) {
        StatusBarOptImpl30()
    } else {
        StatusBarOptImpl()
    }
}
