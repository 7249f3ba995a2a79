/*
 * Shows one custom-layout toast at a time, with pause and resume gating display. showToast cancels
 * the previous toast, picks colours by API level, and inflates the layout asynchronously. The
 * inflation callback fills the view, stores the toast in the shared field and shows it, so that
 * field refers to a toast only after its callback has run.
 */
package app.device

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.analytics.ContextHolder
import app.resources.values.ColorIds
import app.resources.values.DimenIds
import app.resources.values.LayoutIds
import app.resources.values.LoadingIds
import com.evmevik.common.utils.ServiceLocator

object ToastUtil {

    /**
     * Most recently shown toast. It is cancelled before each new one and cleared by pause.
     */
    private var toast: Toast? = null
    /**
     * While true, showToast returns immediately. pause sets it and resume clears it.
     */
    private var suppressed: Boolean = false

    fun resume() {
        this.suppressed = false
    }

    fun pause() {
        this.suppressed = true

        this.cancelToast()
    }

    fun showToast(message: String) {
        if (this.suppressed) return

        toast?.cancel()

        val context = ServiceLocator[ContextHolder::class.java].context

        // API 27 and above get the accent text colour with one background, while older versions
        // get the primary colour with the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            showLightToast(context, message)
        } else {
            showDarkToast(context, message)
        }
    }

    private fun showLightToast(context: Context, message: String) {
        showToastAsync(
                context = context,
                message = message,
                isColorAccent = true,
                textColor = context.getColor(ColorIds.accentColorId)
        )
    }

    private fun showToastAsync(
            context: Context,
            message: String,
            isColorAccent: Boolean,
            @ColorInt textColor: Int
    ) {
        // The toast is created with empty text because its view is replaced once inflation
        // completes.
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)

        val asyncLayoutInflaterInstance = AsyncLayoutInflater(context)

        // The layout is inflated without a parent, and AsyncLayoutInflater delivers the callback
        // on the main thread, where the toast is configured and shown.
        asyncLayoutInflaterInstance.inflate(LayoutIds.itemLayoutId, null) { view: View, resid: Int, group: ViewGroup? ->
            showToastView(isColorAccent, message, textColor, toast, view, resid, group)
        }
    }

    private fun showToastView(
            isColorAccent: Boolean,
            message: String,
            @ColorInt textColor: Int,
            toast: Toast,
            view: View,
            resid: Int,
            group: ViewGroup?
    ) {
        val container = view.findViewById<LinearLayout>(LoadingIds.toastContainerId)
        val text = view.findViewById<TextView>(LoadingIds.toastMessageId)

        if (isColorAccent)
            container.setBackgroundResource(DimenIds.marginId)
        else
            container.setBackgroundResource(DimenIds.paddingId)

        text.text = message
        text.setTextColor(textColor)
        text.typeface = Typeface.DEFAULT
        // Text is fixed at 16sp in the default typeface regardless of the layout's own styling.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)

        this.toast = toast

        toast.show()
    }

    private fun showDarkToast(context: Context, message: String) {
        showToastAsync(
                context = context,
                message = message,
                textColor = context.getColor(ColorIds.primaryColorId),
                isColorAccent = false
        )
    }

    private fun cancelToast() {
        this.toast?.cancel()
        this.toast = null
    }
}
