package com.evmevik.frame.base.ui.decor

import android.content.Context
import android.widget.FrameLayout

/**
 * The content root of a SimpleActivityEx page.
 */
open class DecorView(context: Context) : FrameLayout(context)
