/*
 * Reads two separate lists, all_list and popular_list, into NetBanking items. Either may be null
 * when its key is absent, and nothing ties one list to the other.
 */
package com.evmevik.pay.network.response;

import com.google.gson.annotations.SerializedName;

import com.evmevik.pay.model.NetBanking;

import java.util.List;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class NetBankingListResponse {
    @SerializedName("status")
    public Integer status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("all_list")
    public List<NetBanking> allList;
    @SerializedName("popular_list")
    public List<NetBanking> popularList;

    public List<NetBanking> getAllList() {
        return allList;
    }

    public List<NetBanking> getPopularList() {
        return popularList;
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
        // Looks only at status, so success does not mean that either list is present.
        return status != null && status == 1;
    }
}
