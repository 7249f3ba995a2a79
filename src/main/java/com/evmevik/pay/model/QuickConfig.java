/*
 * Carries a quick-pay configuration: an enable flag, a channel, its detail and a list of
 * recommended UPI entries. Gson maps it from JSON, and as a Parcelable it passes between Android
 * components.
 */
package com.evmevik.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 极速支付配置实体
 */

public class QuickConfig implements Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them. It is the only constructor
     * declared here.
     */
    public QuickConfig(Parcel in) {
        this.enable = in.readInt();
        this.quickPayChannel = in.readString();
        this.quickPayChannelDetail = in.readString();
        this.recommendUpiList = in.createStringArrayList();
    }

    /**
     * Stored and parceled as a raw int; nothing shown here turns it into a boolean.
     */
    @SerializedName("enable")
    private int enable;
    @SerializedName("quick_pay_channel")
    private String quickPayChannel;
    @SerializedName("quick_pay_channel_detail")
    private String quickPayChannelDetail;
    /**
     * In the Parcel constructor, createStringArrayList pairs with writeStringList, so a null list
     * stays null after a round trip.
     */
    @SerializedName("recommend_upi_list")
    private List<String> recommendUpiList;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getQuickPayChannel() {
        return quickPayChannel;
    }

    public void setQuickPayChannel(String quickPayChannel) {
        this.quickPayChannel = quickPayChannel;
    }

    public String getQuickPayChannelDetail() {
        return quickPayChannelDetail;
    }

    public void setQuickPayChannelDetail(String quickPayChannelDetail) {
        this.quickPayChannelDetail = quickPayChannelDetail;
    }

    public List<String> getRecommendUpiList() {
        return recommendUpiList;
    }

    public void setRecommendUpiList(List<String> recommendUpiList) {
        this.recommendUpiList = recommendUpiList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: one int, two strings, then the string list.
        dest.writeInt(this.enable);
        dest.writeString(this.quickPayChannel);
        dest.writeString(this.quickPayChannelDetail);
        dest.writeStringList(this.recommendUpiList);
    }



    /**
     * Android uses this to recreate instances; it delegates to the Parcel constructor.
     */
    public static final Creator<QuickConfig> CREATOR = new Creator<QuickConfig>() {
        @Override
        public QuickConfig createFromParcel(Parcel source) {
            return new QuickConfig(source);
        }

        @Override
        public QuickConfig[] newArray(int size) {
            return new QuickConfig[size];
        }
    };
}
