/*
 * Reads status and the is_order_error flag, and isSuc() does not consult the flag, so a reply can
 * fail with or without orderError set.
 */
package com.evmevik.pay.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the pay server's order replies, read by Gson; status is 1 on success.
 */
public class OrderResponse {
    @SerializedName("status")
    public Integer status;
    /**
     * This is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("is_order_error")
    public boolean orderError;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isSuc() {
        return status != null && status == 1;
    }

    /**
     * The order itself is wrong: paying it again cannot succeed.
     */
    public boolean isOrderError() {
        return orderError;
    }
}
