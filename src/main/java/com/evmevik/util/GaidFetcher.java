/*
 * startIfMissing starts a fetch only while AppUtils holds no advertising ID. The run tries the
 * Play services lookup first and then the fallback client. It stores the result, possibly null, in
 * AppUtils and passes it to the listener on the fetcher's own thread. Exceptions are printed and
 * end the run.
 */
package com.evmevik.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Fetches the GAID on a background thread and stores the value in AppUtils.
 */
public class GaidFetcher extends Thread {

    public Context appContext;
    public String gaid;
    public IGaidFetcherListener listener;

    /**
     * With a null context, appContext stays null and run returns without storing anything.
     */
    public GaidFetcher(Context context) {
        if (context == null) {
            return;
        }
        this.appContext = context.getApplicationContext();
    }

    /**
     * The fetcher started here has no listener, so only AppUtils receives the result.
     */
    public static void startIfMissing(Context context) {
        String gaid = AppUtils.getGaid();

        if (TextUtils.isEmpty(gaid)) {
            new GaidFetcher(context).start();
        }
    }

    /**
     * Set the listener before start so that run is sure to see it.
     */
    public void setListener(IGaidFetcherListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        try {
            if (appContext == null) {
                return;
            }
            // gaid starts as null, so the Play services lookup runs first unless gaid was assigned
            // before start.
            if (TextUtils.isEmpty(gaid)) {
                gaid = AdvertisingUtil.getGoogleAdId(appContext);
            }
            if (TextUtils.isEmpty(gaid)) {
                gaid = AdvertisingUtil.getGaidFallback(appContext);
            }
            // Stores the result even when both lookups failed, so the value in AppUtils can become
            // null or empty.
            AppUtils.setGaid(gaid);
            if (listener != null) {
                listener.onGaidFetched(gaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface IGaidFetcherListener {
        void onGaidFetched(String gaid);
    }

}
