/*
 * Represents one wallet by code, icon address and enable flag, mapped from JSON by Gson, with a
 * copy constructor to duplicate it.
 */
package com.evmevik.pay.model;

import com.google.gson.annotations.SerializedName;

public class Wallets extends HeaderListData implements Cloneable {
    @SerializedName("code")
    private final String mCode;
    @SerializedName("icon")
    private final String mIconUri;
    @SerializedName("enable")
    private int mEnable;

    public Wallets(String name, String code, String iconUri) {
        super(name);
        this.mCode = code;
        this.mIconUri = iconUri;
    }

    public String getCode() {
        return mCode;
    }

    public String getIcon() {
        return mIconUri;
    }

    /**
     * Only the value 1 counts as enabled; 0 or any other number reads as disabled.
     */
    public boolean isEnable() {
        return mEnable == 1;
    }

    /**
     * Copies every field, including mEnable, which has no setter.
     */
    public Wallets(Wallets other) {
        super(other.getName());
        this.mCode = other.getCode();
        this.mIconUri = other.getIcon();
        this.mEnable = other.mEnable;
    }

}
