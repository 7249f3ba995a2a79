/*
 * Base for dialogs that wraps a title-less Dialog, takes its content view from the subclass, and
 * sizes and styles the window itself. The constructor builds the Dialog and then calls
 * setupContentView and applyWindowStyle. As a result, createContentView and the size getters run
 * before any subclass field initializer or constructor body. show displays only when the context
 * is usable and the dialog is not already showing, and dismiss closes only a showing dialog.
 */
package com.evmevik.pay.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evmevik.util.DisplayUtil;
import com.evmevik.util.LogUtil;

/**
 * 弹窗基类
 */
public abstract class BaseDialog {
    public final LogUtil.Tag tag = new LogUtil.Tag("BaseDialog");
    public Dialog dialog;
    public Context context;

    public BaseDialog(@NonNull Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, which setupContentView calls next; Android rejects
        // window features that are requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupContentView();
        applyWindowStyle();
    }

    public final boolean isContextValid() {
        boolean valid;
        if (context == null) {
            valid = false;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            valid = !activity.isFinishing();
            valid = valid && !activity.isDestroyed();
        } else {
            valid = true;
        }
        return valid;
    }

    public abstract View createContentView();

    /**
     * The defaults fill the whole screen. These getters are read once, in applyWindowStyle during
     * construction, so overrides must not rely on subclass fields being set.
     */
    public int getDialogHeight() {
        return DisplayUtil.getScreenHeight(dialog.getContext());
    }

    public int getDialogWidth() {
        return DisplayUtil.getScreenWidth(dialog.getContext());
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        // Dismissing is skipped only when there is no dialog or it is not showing, so a dialog
        // can still be closed while its Activity is finishing or being destroyed.
        if (context == null) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }

    public void applyWindowStyle() {
        //设置可以取消
        dialog.setCancelable(true);
        //设置触摸其他区域不可以取消
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // Swaps the default window background for a transparent one, so only the content view
        // draws.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), android.R.color.transparent)));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDialogWidth();
        lp.height = getDialogHeight();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    public void setupContentView() {
        // Any exception while building the content is logged and swallowed, leaving a constructed
        // dialog that may have no content.
        try {
            if (getContentLayoutParams() != null) {
                dialog.setContentView(createContentView(), getContentLayoutParams());
            } else {
                dialog.setContentView(createContentView());
            }
        } catch (Exception e) {
            LogUtil.error(tag, e.getMessage());
        }
    }

    public ViewGroup.LayoutParams getContentLayoutParams() {
        return null;
    }

    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        if (!isContextValid()) {
            return;
        }

        if (dialog == null || dialog.isShowing()) {
            return;
        }

        dialog.show();
    }
}
