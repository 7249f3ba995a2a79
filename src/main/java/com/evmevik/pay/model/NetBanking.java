/*
 * Net-banking entry mapped from the JSON keys code, icon and enable. Code and icon are fixed at
 * construction, while enable is only read. isEnable is true only when enable equals 1, so 0 or any
 * other number means disabled.
 */
package com.evmevik.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * @基本功能: NetBanking
 */
public class NetBanking extends HeaderListData {

    @SerializedName("code")
    private final String mCode;

    @SerializedName("icon")
    private final String mIconUri;

    @SerializedName("enable")
    private int mEnable;

    public NetBanking(String name, String code, String iconUri) {
        super(name);
        mCode = code;
        mIconUri = iconUri;
    }

    public String getCode() {
        return mCode;
    }

    public String getIcon() {
        return mIconUri;
    }

    public boolean isEnable() {
        return mEnable == 1;
    }

    /**
     * Copies through the source's getters; a null argument throws NullPointerException before
     * anything is copied.
     */
    public NetBanking(NetBanking netBanking) {
        super(netBanking.getName());
        this.mCode = netBanking.getCode();
        this.mIconUri = netBanking.getIcon();
        this.mEnable = netBanking.mEnable;
    }
}
