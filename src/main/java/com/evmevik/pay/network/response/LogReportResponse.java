/*
 * Holds only status and msg. When the status key is missing, status is left null, and isSuc()
 * treats that as failure instead of throwing on unboxing.
 */
package com.evmevik.pay.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class LogReportResponse {
    @SerializedName("status")
    public Integer status;
    @SerializedName("msg")
    public String msg;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuc() {
        return status != null && status == 1;
    }
}
