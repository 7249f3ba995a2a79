/*
 * Adds no behaviour to GameView: both window overrides only call super, so the lifecycle states
 * still come from GameView.
 */
package com.veldelin.app.fast_game

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner

class FastGameView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GameView(context, attrs, defStyleAttr), LifecycleOwner {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
