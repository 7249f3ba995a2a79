/*
 * Background thread that looks up the advertising identifier and publishes it. run first asks
 * AdvertisingIds.getGoogleAdId and falls back to getAdIdViaPlayService when that yields nothing.
 * It stores the result, possibly null, through DeviceIds.setAdvertisingId, then passes it to the
 * callback on this thread. startIfMissing starts a fetcher only while DeviceIds holds no
 * identifier.
 */
package app.maintainer;

import android.content.Context;
import android.text.TextUtils;

public class AdIdFetcher extends Thread {
    public ResultCallback callback;
    public Context appContext;

    public String advertisingId = null;

    /**
     * 启动初始化线程以获取广告id
     */
    public static void startIfMissing(Context context) {
        // A null or empty stored id triggers a fetch; once a fetch has stored an id, calls do
        // nothing.
        if (TextUtils.isEmpty(DeviceIds.getGaid())) {
            new AdIdFetcher(context).start();
        }
    }


    public AdIdFetcher(Context context) {
        // A null context leaves appContext null, which makes run return without any lookup.
        if (null == context) {
            return;
        }
        // Keeps the application context, so the thread does not hold the caller's own context.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The callback is read only at the end of run, so it has to be set before the lookups finish;
     * startIfMissing sets none.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The thread was created without a Runnable target, so Thread.run does nothing here.
        super.run();
        try {
            if (appContext == null) {
                return;
            }

            // advertisingId starts null, so the first lookup always runs.
            if (TextUtils.isEmpty(advertisingId)) {
                advertisingId = AdvertisingIds.getGoogleAdId(appContext);
            }
            if (TextUtils.isEmpty(advertisingId)) {
                advertisingId = AdvertisingIds.getAdIdViaPlayService(appContext);
            }
            // Stored even when both lookups returned nothing, so a failed fetch leaves the shared
            // id null or empty.
            DeviceIds.setAdvertisingId(advertisingId);
            if (callback != null) {
                callback.onResult(advertisingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface ResultCallback {
        void onResult(String gaid);
    }


}
