/*
 * Converts dp to pixels for a weakly held context: dpToPx turns dp into pixels with the context's
 * display metrics, then passes that to dpToPixels for DpScaler scaling; contextRef must be set
 * before dpToPx or intDpToPixels runs.
 */
package com.evmevik.frame.base.fitter

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import java.lang.ref.WeakReference

internal class ContextDpComputerImpl : DpComputer {

    lateinit var contextRef: WeakReference<Context?>

    /**
     * Skips the display-metrics step that dpToPx applies first.
     */
    override fun dpToPixels(dp: Float): Int {
        return DpScaler.scale(this, dp)
    }

    fun dpToPx(dp: Float): Int {
        // If the context is gone, the system display metrics are passed to applyDimension.
        return dpToPixels(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, contextRef.get()?.resources?.displayMetrics
                ?: Resources.getSystem().displayMetrics))
    }

    override fun intDpToPixels(dp: Int): Int {
        return dpToPx(dp.toFloat())
    }
}
