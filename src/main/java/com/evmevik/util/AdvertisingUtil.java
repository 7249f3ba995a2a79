/*
 * Looks up the advertising ID off the main thread, first through Google Play services and
 * otherwise through a second AdvertisingIdClient singleton. Both methods return null when the
 * lookup fails or yields nothing.
 */
package com.evmevik.util;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingUtil {

    public static final LogUtil.Tag TAG = new LogUtil.Tag("AdvertisingUtil");

    /**
     * Throws IllegalThreadStateException on the main thread because the Play services lookup
     * blocks. Any exception from the lookup is logged and gives null.
     */
    public static String getGoogleAdId(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Can not be called in main thread!");
        }

        String id = null;
        AdvertisingIdClient.Info info;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG, "AdvertisingUtil get gaid exception");
            info = null;
        }
        if (info != null) {
            id = info.getId();
            LogUtil.logInfo(TAG, "AdvertisingUtil: gaid - " + id);
        }
        return id;
    }

    /**
     * Any exception is printed and the method returns null; a null AdInfo also gives null.
     */
    public static String getGaidFallback(Context context) {
        String result = null;
        try {
            com.evmevik.channel.utils.AdvertisingIdClient.AdInfo adInfo =
                    com.evmevik.channel.utils.AdvertisingIdClient.INSTANCE.fetchAdInfo(context);
            if (adInfo != null) {
                result = adInfo.getId();
            }
            LogUtil.logInfo(TAG, "getGaid -- 2 -- " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
