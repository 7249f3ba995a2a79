/*
 * Gson model for a code and its expire_date. code starts non-null, so JSON without it still leaves
 * a string, and expireDate stays 0 when absent.
 */
package com.veldelin.module.service.call.model;

import com.google.gson.annotations.SerializedName;

public final class SudCode {
    private String code = "";
    @SerializedName("expire_date")
    private long expireDate;

    public SudCode() {
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final long getExpireDate() {
        return this.expireDate;
    }

    public final void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }
}
