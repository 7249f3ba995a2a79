/*
 * ViewModel base with empty init and release hooks; its final onCleared hands clearing to release,
 * so subclasses override release.
 */
package com.evmevik.frame.base.ui.viewModel;

import androidx.lifecycle.ViewModel;

/**
 * 基础的 ViewModel
 */
public abstract class ViewModelEx extends ViewModel {
    /**
     * 初始化
     */
    public void init() {

    }

    /**
     * 释放资源
     */
    public void release() {
    }

    @Override
    public final void onCleared() {
        release();
    }
}
