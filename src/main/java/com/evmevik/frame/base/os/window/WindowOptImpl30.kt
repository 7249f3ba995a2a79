package com.evmevik.frame.base.os.window

import androidx.annotation.RequiresApi

/**
 * Window options for API 30 and above.
 */
@RequiresApi(30)
internal class WindowOptImpl30 : WindowOpt
