/*
 * Option with name, code, icon and enable flag mapped from JSON; its one constructor copies
 * another item, including the private enable value.
 */
package com.base.paysdk.pay.model;

import com.google.gson.annotations.SerializedName;

public class OptionItem extends NamedItem {

    @SerializedName("code")
    private final String code;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("enable")
    private int enable;

    public OptionItem(OptionItem item) {
        super(item.getName());
        this.code = item.getCode();
        this.icon = item.getIcon();
        this.enable = item.enable;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }
    /**
     * True only when enable equals 1.
     */
    public boolean isEnable(){
        return enable==1;
    }
}
