/*
 * Each property is a resource id read from the module's R class when its object is first used. The
 * resource kind follows R, not the object's name: DimenIds holds drawables, IntegerIds a style,
 * AttrIds an animation, and LoadingIds view ids.
 */
package app.resources.values

import com.lorvetor.module.R

/**
 * Resource ids used by the toast and the loading dialog, grouped as their callers name them; the
 * resources are the ones the module's own ToastUtil and LoadDialog use.
 */
object ColorIds {
    val accentColorId: Int = R.color.toast_text_light
    val primaryColorId: Int = R.color.toast_text_dark
}

object DimenIds {
    val marginId: Int = R.drawable.toast_bg_light
    val paddingId: Int = R.drawable.toast_bg_dark
}

object LayoutIds {
    val itemLayoutId: Int = R.layout.toast_layout
    val mainLayoutId: Int = R.layout.dialog_loading
}

object LoadingIds {
    val toastContainerId: Int = R.id.toast_container
    val toastMessageId: Int = R.id.toast_text
    val loadingImageId: Int = R.id.iv_loading
}

object IntegerIds {
    val maxDurationId: Int = R.style.LoadingDialog
}

object AttrIds {
    val attrId: Int = R.anim.loading
}
