/*
 * Carries status, msg and the cards array as a list. cardList is null, not empty, when the reply
 * has no cards key.
 */
package com.evmevik.pay.network.response;

import com.google.gson.annotations.SerializedName;

import com.evmevik.pay.model.Card;

import java.util.List;

/**
 * Pay server reply read by Gson; status is 1 on success.
 */
public class CardListResponse {
    @SerializedName("status")
    public Integer status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("cards")
    public List<Card> cardList;

    public List<Card> getCardList() {
        return cardList;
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
        // Only status is checked, so a successful reply may still have a null or empty cardList.
        return status != null && status == 1;
    }
}
