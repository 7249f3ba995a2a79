/*
 * Returns the Java class of the first ViewModel type argument found on the object's generic
 * superclass, throwing when none is found.
 */
package com.evmevik.frame.base.ui.viewModel

import androidx.lifecycle.ViewModel
import com.evmevik.frame.base.util.GenericUtil
import kotlin.reflect.KClass

fun <VM : ViewModelEx> resolveViewModelClass(any: Any): Class<VM> {
    return (GenericUtil.resolveTypeArgument(any, ViewModel::class) as KClass<VM>).java
}
