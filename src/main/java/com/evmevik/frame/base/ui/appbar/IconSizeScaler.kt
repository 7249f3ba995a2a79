/*
 * Maps a drawable resource id to a drawable whose bounds scale its shorter side to iconSize; a
 * null or 0 id gives null.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import com.evmevik.frame.base.ext.loadDrawable

internal fun IconSizeScaler(context: Context, iconSize: Int): (Int?)-> Drawable? = { resId ->
    if (resId == null || resId == 0) null
    else loadDrawable(resId, context)?.apply {
        val width = intrinsicWidth
        val height = intrinsicHeight
        // 按短边缩放到 iconSize
        val shortSide = if (width > height) height.toFloat() else width.toFloat()
        // For a 40x20 drawable with iconSize 24, the ratio is 1.2 and the bounds are 48x24; a zero
        // side gives 0x0 bounds.
        val scaleRatio = if (shortSide > 0) iconSize / shortSide else 0f
        val newWidth = (width * scaleRatio).toInt()
        val newHeight = (height * scaleRatio).toInt()
        setBounds(0, 0, newWidth, newHeight)
    }
}
