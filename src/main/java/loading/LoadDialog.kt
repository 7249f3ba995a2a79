/*
 * Shows a modal loading dialog with a rotating image and keeps it in the dialog field of a lazily
 * created shared instance. Each showLoading dismisses the held dialog before building a new one.
 * Show and dismiss errors are logged, not thrown.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.resources.values.AttrIds
import app.resources.values.IntegerIds
import app.resources.values.LayoutIds
import app.resources.values.LoadingIds

class LoadDialog {
    var dialog: Dialog? = null

    /**
     * The field is cleared even when dismiss fails.
     */
    fun dismissCurrent() {
        dismissDialog(dialog)
        dialog = null
    }

    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                Log.e("LoadDialog", "dismiss error", e)
            }
        }
    }

    fun showDialog(dialog: Dialog) {
        try {
            dialog.show()
        } catch (e: Exception) {
            Log.e("LoadDialog", "showDialog error", e)
        }
    }

    fun show(context: Context) {
        showLoading(context, true)
    }

    /**
     * hideCancel feeds both cancel settings, so true lets back press and outside taps close it.
     * show passes true.
     */
    fun showLoading(context: Context, hideCancel: Boolean) {
        dismissCurrent()
        // Dialog takes this second argument as a theme resource id.
        dialog = Dialog(context, IntegerIds.maxDurationId)
        dialog!!.setContentView(LayoutIds.mainLayoutId)
        val image: ImageView = dialog!!.findViewById(LoadingIds.loadingImageId)
        val aniRotate: Animation = AnimationUtils.loadAnimation(
            context,
            AttrIds.attrId
        )
        image.setAnimation(aniRotate)
        aniRotate.start()
        dialog!!.setCancelable(hideCancel)
        dialog!!.setCanceledOnTouchOutside(hideCancel)
        showDialog(dialog!!)
    }

    companion object {
        /**
         * With PUBLICATION, concurrent first callers may each build one, but only one instance is
         * kept.
         */
        val sharedInstance by lazy(LazyThreadSafetyMode.PUBLICATION) {
            LoadDialog()
        }

        fun getInstance(): LoadDialog {
            return sharedInstance
        }
    }
}
