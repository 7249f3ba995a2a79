package com.evmevik.frame.base.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Null when the id names no drawable.
 */
fun loadDrawable(@DrawableRes id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)
