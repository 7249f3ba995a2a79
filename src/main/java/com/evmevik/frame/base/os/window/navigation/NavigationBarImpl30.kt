package com.evmevik.frame.base.os.window.navigation

import androidx.annotation.RequiresApi

/**
 * Navigation bar handling for API 30 and above.
 */
@RequiresApi(30)
internal class NavigationBarImpl30 : NavigationBarOpt
