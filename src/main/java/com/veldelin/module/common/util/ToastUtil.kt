/*
 * Shows one custom toast at a time with a layout inflated off the main thread, styled light from
 * API O_MR1 onward and dark before. showToast cancels the current toast and picks a colour.
 * AsyncLayoutInflater then hands the layout to showInflatedToast, which styles it, stores it as
 * the current toast and shows it. mute blocks new showToast calls and cancels the stored toast
 * until unmute.
 */
package com.veldelin.module.common.util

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
import com.lorvetor.module.R
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService

object ToastUtil {

    /**
     * Set when an inflated toast is shown and cleared by mute.
     */
    private var toast: Toast? = null
    private var muted = false

    fun unmute() {
        muted = false
    }

    fun mute() {
        muted = true
        cancelToast()
    }

    fun showToast(msg: String) {
        if (muted) return
        toast?.cancel()
        val activity = ISPService.getService(ISPHostApp::class.java).context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            showLightToast(activity, msg)
        } else {
            showDarkToast(activity, msg)
        }
    }

    private fun showLightToast(context: Context, toastTxt: String) {
        showToastAsync(context, toastTxt, true, context.getColor(R.color.toast_text_light))
    }

    private fun showDarkToast(context: Context, toastTxt: String) {
        showToastAsync(context, toastTxt, false, context.getColor(R.color.toast_text_dark))
    }

    private fun showToastAsync(context: Context, message: String, isLightToast: Boolean, @ColorInt msgColor: Int) {
        // Created with empty text up front; its view is later replaced by the inflated layout.
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        // Inflation runs on a background thread and the callback on the main thread; with a null
        // parent, layout params come only from the layout root.
        AsyncLayoutInflater(context).inflate(R.layout.toast_layout, null) { toastLayout, resid, parent ->
            showInflatedToast(isLightToast, message, msgColor, toast, this, toastLayout, resid, parent)
        }
    }

    private fun showInflatedToast(
        isLightToast: Boolean,
        message: String,
        @ColorInt msgColor: Int,
        toast: Toast,
        toastUtil: ToastUtil,
        toastLayout: View,
        resid: Int,
        parent: ViewGroup?,
    ) {
        val mainLayout = toastLayout.findViewById<LinearLayout>(R.id.toast_container)
        val toastText = toastLayout.findViewById<TextView>(R.id.toast_text)
        if (isLightToast) {
            mainLayout.setBackgroundResource(R.drawable.toast_bg_light)
        } else {
            mainLayout.setBackgroundResource(R.drawable.toast_bg_dark)
        }

        toastText.text = message
        toastText.setTextColor(msgColor)
        toastText.typeface = Typeface.DEFAULT
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Setting a custom view replaces the default toast appearance with the styled layout.
        toast.view = toastLayout
        toast.setGravity(Gravity.CENTER, 0, 0)
        // Stored before show so that a later showToast or mute can cancel it.
        this.toast = toast
        toast.show()
    }

    private fun cancelToast() {
        toast?.cancel()
        toast = null
    }

}
