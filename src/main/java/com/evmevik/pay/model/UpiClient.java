/*
 * Describes a UPI client app by its package name and icon, with its display name passed to the
 * HeaderListData parent.
 */
package com.evmevik.pay.model;

import android.graphics.drawable.Drawable;

/**
 * upi客户端信息
 */

public class UpiClient extends HeaderListData {
    private final String mPackageName;
    private final Drawable mIcon;

    public UpiClient(String packageName, String name, Drawable icon) {
        super(name);
        this.mPackageName = packageName;
        this.mIcon = icon;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
