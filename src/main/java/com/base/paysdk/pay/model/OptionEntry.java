/*
 * JSON-mapped option with a name, code, icon and enable flag; the only constructor copies another
 * entry field by field.
 */
package com.base.paysdk.pay.model;

import com.google.gson.annotations.SerializedName;

public class OptionEntry extends NamedItem implements Cloneable{

    @SerializedName("code")
    private final String code;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("enable")
    private int enable;

    public OptionEntry(OptionEntry optionEntry) {
        super(optionEntry.getName());
        code = optionEntry.getCode();
        icon = optionEntry.getIcon();
        this.enable = optionEntry.enable;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }
    /**
     * Only an enable value of exactly 1 counts as enabled; 0, 2 or any other value reads as
     * disabled.
     */
    public boolean isEnable(){
        return enable==1;
    }
}
