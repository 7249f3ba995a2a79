/*
 * Base for screens that need a ViewModel: the activity's ViewModelProvider supplies the instance,
 * which is stored right before the decor view is built.
 */
package com.evmevik.frame.base.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.evmevik.frame.base.ui.viewModel.resolveViewModelClass
import com.evmevik.frame.base.ui.decor.DecorView
import com.evmevik.frame.base.ui.viewModel.ViewModelEx

/**
 * 需要VM的页面
 */
abstract class ActivityEx<VM : ViewModelEx> : SimpleActivityEx() {

    lateinit var viewModel: VM

    final override fun createDecorView(): DecorView {
        // The assignment comes before super.createDecorView(), so viewModel is set by the time
        // that call runs. Being final, this override cannot be replaced in a way that skips the
        // step.
        viewModel = ViewModelProvider(this).get(resolveViewModelClass<VM>(this))
        return super.createDecorView()
    }

}
