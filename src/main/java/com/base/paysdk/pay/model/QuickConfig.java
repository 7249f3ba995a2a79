/*
 * Quick-pay settings, an enable flag, a channel, its detail and a recommended UPI list, read from
 * JSON and carried between components as a Parcel. The parcel holds the int first, then the two
 * strings, then the list, and writing and reading must keep that order.
 */
package com.base.paysdk.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickConfig implements Parcelable {

    /**
     * Returned raw by getEnable; no isEnable-style check exists here, so callers interpret the
     * value.
     */
    @SerializedName("enable")
    private int enable;

    @SerializedName("quick_pay_channel")
    private String quickPayChannel;

    @SerializedName("quick_pay_channel_detail")
    private String quickPayChannelDetail;

    @SerializedName("recommend_upi_list")
    private List<String> recommendUpiList;

    /**
     * Reads the list with createStringArrayList, the counterpart of writeStringList; a null list
     * written comes back as null.
     */
    public QuickConfig(Parcel in) {
        this.enable = in.readInt();
        this.quickPayChannel = in.readString();
        this.quickPayChannelDetail = in.readString();
        this.recommendUpiList = in.createStringArrayList();
    }

    public int getEnable() {
        return enable;
    }

    public String getQuickPayChannel() {
        return quickPayChannel;
    }

    public String getQuickPayChannelDetail() {
        return quickPayChannelDetail;
    }

    public List<String> getRecommendUpiList() {
        return recommendUpiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enable);
        dest.writeString(this.quickPayChannel);
        dest.writeString(this.quickPayChannelDetail);
        dest.writeStringList(this.recommendUpiList);
    }

    public static final Creator<QuickConfig> CREATOR = new Creator<QuickConfig>() {
        @Override
        public QuickConfig createFromParcel(Parcel in) {
            return new QuickConfig(in);
        }

        @Override
        public QuickConfig[] newArray(int size) {
            return new QuickConfig[size];
        }
    };
}
