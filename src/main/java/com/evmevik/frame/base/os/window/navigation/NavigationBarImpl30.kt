/*
 * NavigationBarOpt that WindowCompat chooses on API 30 and above; it has no members.
 */
package com.evmevik.frame.base.os.window.navigation

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
internal class NavigationBarImpl30 : NavigationBarOpt
