package com.evmevik.frame.base.ui.dialog;

import android.view.View;

import dialogholder.DialogStateHolder;

import dialogstate.DialogState;

/**
 * Base dialog exposing state through DialogStateHolder and lifecycle through LifecycleEventOwner;
 * getDialogState is final and cannot be overridden.
 */
public abstract class DialogEx implements DialogStateHolder,LifecycleEventOwner {
    @Override
    public final DialogState getDialogState() {
        return null;
    }

    /**
     * DialogEx builds no view of its own, so it has no content view.
     */
    public View getContentView() {
        return null;
    }
}
