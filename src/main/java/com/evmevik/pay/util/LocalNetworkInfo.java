/*
 * Asks NetUtils again on every call, with no caching.
 */
package com.evmevik.pay.util;

import android.content.Context;

import com.evmevik.common.utils.NetUtils;

/**
 * The current network type for a context, as NetUtils reports it: "wifi", "2G" to "5G", "no_net"
 * or "unknown".
 */
public class LocalNetworkInfo {
    private final Context context;

    public LocalNetworkInfo(Context context) {
        // Keeps the application context, so holding this object does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public String getNetworkType() {
        return NetUtils.INSTANCE.getNetworkType(context);
    }
}
