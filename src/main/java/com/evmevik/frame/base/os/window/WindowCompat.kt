package com.evmevik.frame.base.os.window

import com.evmevik.frame.base.os.window.navigation.NavigationBarImpl
import com.evmevik.frame.base.os.window.navigation.NavigationBarImpl30
import com.evmevik.frame.base.os.window.navigation.NavigationBarOpt
import com.evmevik.frame.base.os.window.status.StatusBarOpt
import com.evmevik.frame.base.os.window.status.StatusBarOptImpl
import com.evmevik.frame.base.os.window.status.StatusBarOptImpl30
import com.evmevik.frame.base.util.sdkAtLeast

/**
 * The implementation is chosen once, on first access, from the SDK level; API 30 and above get the
 * 30 variants.
 */
object WindowCompat : WindowOpt by if (30.sdkAtLeast()) {
    WindowOptImpl30()
} else {
    WindowOptImpl()
} {

    private val navigationBar: NavigationBarOpt = if (30.sdkAtLeast()) {
        NavigationBarImpl30()
    } else {
        NavigationBarImpl()
    }

    val statusBar: StatusBarOpt = if (30.sdkAtLeast()) {
        StatusBarOptImpl30()
    } else {
        StatusBarOptImpl()
    }
}
