/*
 * Abstract RelativeLayout base that subclasses finish by returning a layout resource id from
 * getLayoutId, and that holds one click listener reachable through the public field or its final
 * getter and setter.
 */
package com.evmevik.frame.base.ui.decor;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class DecorLayout extends RelativeLayout {
    /**
     * 点击监听事件
     */
    public View.OnClickListener listener;

    public abstract int getLayoutId();

    public final View.OnClickListener getListener() {
        return this.listener;
    }

    public final void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    protected DecorLayout() {
        super(null);
    }
}
