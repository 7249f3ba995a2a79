/*
 * Mutable holder for a payment entry's channel, name, code and an already loaded Drawable icon.
 * Each value is set and read through plain accessors with no checks, and stays null until its
 * setter is called.
 */
package com.evmevik.pay.model;

import android.graphics.drawable.Drawable;

/**
 * @基本功能: MorePaymentInfo
 */
public class MorePaymentInfo {

    private String Channel;
    private String name;
    private String code;
    private Drawable icon;

    public String getChannel() {
        return Channel;
    }

    public String getCode() {
        return code;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
