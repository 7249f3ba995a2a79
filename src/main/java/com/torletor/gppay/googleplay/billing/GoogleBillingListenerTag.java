/*
 * Maps each billing listener category to a lowercase string tag. setTag changes the tag on the
 * shared enum constant, so every caller sees the change.
 */
package com.torletor.gppay.googleplay.billing;

public enum GoogleBillingListenerTag {
    QUERY("query"),
    PURCHASE("purchase"),
    CONNECTION("connection"),
    CONSUME("consume"),
    ACKNOWLEDGE("acknowledge"),
    HISTORY("history"),
    SYNC("sync"),
    SDK_CB("sdk_cb");

    private String tag;

    GoogleBillingListenerTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }
}
