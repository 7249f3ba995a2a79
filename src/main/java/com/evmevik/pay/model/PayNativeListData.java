/*
 * Row model for a native payment-method list. Fields map from JSON keys through SerializedName,
 * while iconDrawable is transient, so Gson skips it and it must be set in code. Instances sort by
 * ascending priority and are assembled by Builder; copy duplicates one by feeding every field back
 * through the same Builder.
 */
package com.evmevik.pay.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @基本功能: PayNativeListData
 */
public class PayNativeListData implements Comparable<PayNativeListData> {

    @SerializedName("code")
    public String code;
    @SerializedName("priority")
    public int priority;
    @SerializedName("type")
    public int viewType;
    @SerializedName("icon")
    public String iconUri;
    @SerializedName("sdk_pay_type")
    public String sdkPayType;
    @SerializedName("p_mid_group")
    public String pMidGroup;
    @SerializedName("name")
    public String data;
    /**
     * Defaults to 2 for instances from the no-arg constructor, including those Gson creates, since
     * Gson uses a no-arg constructor when one exists.
     */
    @CornersType
    public int cornersBackground = 2;
    public transient Drawable iconDrawable;
    @SerializedName("enable")
    public int enable;

    /**
     * Passes every field, including the transient Drawable, through the Builder. The Drawable
     * object is shared rather than duplicated, so both instances hold the same reference. A null
     * argument throws NullPointerException.
     */
    public static PayNativeListData copy(PayNativeListData nativeListData) {
        return new Builder(nativeListData.viewType, nativeListData.data)
                .icon(nativeListData.iconUri)
                .icon(nativeListData.iconDrawable)
                .priority(nativeListData.priority)
                .code(nativeListData.code)
                .cornersType(nativeListData.cornersBackground)
                .enable(nativeListData.enable)
                .sdkPayType(nativeListData.sdkPayType)
                .pMidGroup(nativeListData.pMidGroup)
                .build();
    }

    /**
     * Only the value 1 counts as enabled; the default 0 from an unset builder or a missing JSON
     * key means disabled.
     */
    public boolean isEnable() {
        return enable == 1;
    }

    public PayNativeListData() {

    }

    /**
     * Ascending by priority: priority 1 against 5 gives -4, so the item with 1 sorts first; equal
     * priorities give 0.
     */
    @Override
    public int compareTo(PayNativeListData o) {
        return priority - o.priority;
    }

    /**
     * Used only by Builder.build, which then fills the remaining fields.
     */
    private PayNativeListData(int viewType, String data) {
        this.viewType = viewType;
        this.data = data;
    }

    /**
     * Requires viewType and the name text up front. Options left unset keep priority 0, enable 0
     * and corners type 2.
     */
    public static class Builder {

        private final int viewType;
        private final String data;
        private String icon;
        private int priority;
        private transient Drawable iconDrawable;
        public String code;
        private String sdkPayType;
        private String pMidGroup;
        @CornersType
        private int cornersBackground = 2;
        private int enable;

        public Builder(int viewType, String data) {
            this.viewType = viewType;
            this.data = data;
        }

        /**
         * Assigns every collected value, so an item made by copy matches its source field by
         * field.
         */
        public PayNativeListData build() {
            PayNativeListData nativeListData = new PayNativeListData(viewType, data);
            nativeListData.iconUri = icon;
            nativeListData.cornersBackground = cornersBackground;
            nativeListData.code = code;
            nativeListData.iconDrawable = iconDrawable;
            nativeListData.priority = priority;
            nativeListData.enable = enable;
            nativeListData.sdkPayType = sdkPayType;
            nativeListData.pMidGroup = pMidGroup;
            return nativeListData;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder cornersType(@CornersType int cornersType) {
            this.cornersBackground = cornersType;
            return this;
        }

        public Builder enable(int enable) {
            this.enable = enable;
            return this;
        }

        /**
         * Two icon overloads: the String form sets iconUri and the Drawable form sets
         * iconDrawable, so one item can carry both, as copy does.
         */
        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder pMidGroup(String pMidGroup) {
            this.pMidGroup = pMidGroup;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder sdkPayType(String sdkPayType) {
            this.sdkPayType = sdkPayType;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.iconDrawable = icon;
            return this;
        }

    }

    /**
     * Source-only marker that lists no values; it marks which int fields hold a corners type and
     * has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CornersType {
    }
}
