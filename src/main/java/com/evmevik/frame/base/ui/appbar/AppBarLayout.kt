/*
 * App bar container that holds up to four slot views inside a RelativeLayout and lets callers fade
 * its background. A slot is created the first time start, mid, midAlign or end is read. At that
 * moment it is added with the params the slot builds itself, so slots never read stay out of the
 * view tree. The spacer is lazy as well, and backgroundAlpha touches it only once it exists.
 */
package com.evmevik.frame.base.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import ids.AppBarIds
import app.layout.AppBarConfig
import app.layout.ConfigHolder

class AppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val startItem by lazy {
        AppBarStartItem(context).also {
            addView(it, it.createLayoutParams())
        }
    }

    private val midItem by lazy {
        AppBarMidItem(context).also {
            addView(it, it.createLayoutParams())
        }
    }

    private val midAlignItem by lazy {
        AppBarMidAlignItem(context).also {
            addView(it, it.createLayoutParams())
        }
    }

    private val endItem by lazy {
        AppBarEndItem(context).also {
            addView(it, it.createLayoutParams())
        }
    }

    /**
     * Declared as a Lazy object rather than with `by`, so the backgroundAlpha setter can call
     * isInitialized() on it.
     */
    private val spacer = lazy {
        View(context).apply {
            id = AppBarIds.spacer
            getConfig()!!
        }
    }


    init {
        getConfig()!!
    }

    /**
     * The 0..255 range matches Drawable alpha; when there is no background drawable, only the
     * field changes.
     */
    var backgroundAlpha: Int = 0
        set(@IntRange(from = 0L, to = 0xFF) backgroundAlpha) {
            field = backgroundAlpha
            background?.alpha = backgroundAlpha
            // This check keeps the setter from creating the spacer just to set its alpha.
            if(spacer.isInitialized()) {
                spacer.value.background?.alpha = backgroundAlpha
            }
        }

    private fun getConfig(): AppBarConfig? {
        ConfigHolder.instance.ensureInitialized()
        // no app bar config is provided
        return null
    }

    val start
        get() = startItem

    val mid
        get() = midItem

    val midAlign: AppBarMidItem
        get() = midAlignItem

    val end
        get() = endItem

}
