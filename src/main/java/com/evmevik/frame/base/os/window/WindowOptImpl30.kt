/*
 * WindowOpt that WindowCompat chooses on API 30 and above; it adds no members.
 */
package com.evmevik.frame.base.os.window

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
internal class WindowOptImpl30 : WindowOpt
