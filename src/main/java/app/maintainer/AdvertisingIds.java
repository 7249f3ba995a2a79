/*
 * Two separate ways to read the advertising identifier, each returning null instead of throwing
 * when the lookup fails. The first uses the Play services AdvertisingIdClient library, and the
 * second uses AdIdConnector's direct service binding. AdIdFetcher tries them in that order.
 */
package app.maintainer;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIds {
    public static final Logger.LogTag LOG = new Logger.LogTag("AdvertisingUtil");

    public static String getGoogleAdId(Context context) {
        // This check sits before the try, so unlike lookup failures this
        // IllegalThreadStateException reaches the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Can not be called in main thread!");
        }
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(LOG, "AdvertisingUtil get gaid exception");
        }
        // info stays null when getAdvertisingIdInfo threw.
        if (info == null) {
            return null;
        }
        String id = info.getId();
        Logger.info(LOG, "AdvertisingUtil: gaid - "+id);
        return id;
    }

    public static String getAdIdViaPlayService(Context context) {
        String adId = null;
        try {
            // Any exception from the binding, including its main-thread IllegalStateException, is
            // caught below and yields null.
            AdIdConnector.AdIdInfo info = AdIdConnector.getAdIdInfo(context);
            if (info != null) {
                adId = info.getId();
            }
            // Logs the id, which may be null.
            Logger.info(LOG, "getGaid -- 2 -- "+adId);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return adId;
    }
}
