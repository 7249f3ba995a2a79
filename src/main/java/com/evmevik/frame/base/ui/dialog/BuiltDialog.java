/*
 * Final DialogEx subclass for dialogs made by a Builder; onBuild ends by throwing.
 */
package com.evmevik.frame.base.ui.dialog;

/**
 * 由 Builder 构建的对话框
 */
public final class BuiltDialog extends DialogEx {
    public void onBuild() {
        throw null;
    }
}
