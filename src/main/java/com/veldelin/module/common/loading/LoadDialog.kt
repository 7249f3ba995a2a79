/*
 * Shows one loading dialog at a time through a shared instance. Each show first dismisses and
 * forgets any earlier dialog, then builds a new one around an animated image view. Exceptions from
 * show and dismiss are logged, not thrown.
 */
package com.veldelin.module.common.loading

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.lorvetor.module.R

import kotlin.LazyThreadSafetyMode

class LoadDialog private constructor() {

    private var dialog : Dialog? = null

    fun dismissDialog() {
        dismissSafely(dialog)
        dialog = null
    }

    private fun dismissSafely(dialog: Dialog?) {
        if(dialog!=null){
            try {
                dialog.dismiss()
            }catch (e:Exception){
                Log.e("LoadDialog", "dismiss error", e)
            }
        }
    }

    private fun showSafely(dialog: Dialog){
        try {
            dialog.show()
        }catch (e:Exception){
            Log.e("LoadDialog", "showDialog error", e)
        }
    }

    fun show(context: Context) {
        showCancelable(context, true)
    }

    /**
     * cancelable controls both back-key cancelling and touch-outside cancelling, and show passes
     * true.
     */
    fun showCancelable(context: Context, cancelable: Boolean){
        dismissDialog()
        val dialog = Dialog(context, R.style.LoadingDialog)
        this.dialog = dialog

        dialog.setContentView(R.layout.dialog_loading)
        // The !! throws if the layout has no iv_loading view, and that exception is not caught
        // here.
        val loadingView = dialog.findViewById<ImageView>(R.id.iv_loading)!!
        val anim = AnimationUtils.loadAnimation(context, R.anim.loading)
        loadingView.setAnimation(anim)
        anim.start()

        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        showSafely(dialog)
    }

    companion object {
        /**
         * With PUBLICATION mode, concurrent first calls may each run the initializer, but all of
         * them get the first stored instance.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.PUBLICATION) { LoadDialog() }

        val instance: LoadDialog by lazyInstance
    }
}
