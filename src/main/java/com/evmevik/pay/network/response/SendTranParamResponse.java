/*
 * Carries status and msg plus checksum, tid, pay_status and res_msg; nothing here checks these
 * fields against one another.
 */
package com.evmevik.pay.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class SendTranParamResponse {
    @SerializedName("status")
    public Integer status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("checksum")
    public String checksum = "";
    @SerializedName("tid")
    public String tid;
    /**
     * This is a primitive int, so a reply without pay_status cannot be told apart from one with 0.
     */
    @SerializedName("pay_status")
    public int payStatus;
    @SerializedName("res_msg")
    public String resMsg;

    public String getChecksum() {
        return checksum;
    }

    public String getTid() {
        return tid;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getResMsg() {
        return resMsg;
    }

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
        // status is unboxed only after the null check, so a missing status returns false instead
        // of throwing.
        return status != null && status == 1;
    }
}
