/*
 * Relays the outcome of a location lookup to a registered CallBack. LocationResponseListener
 * receives the LocationResponse from the network. Through the static notify helpers, it calls
 * dispatchLocation or dispatchError on the LocationUtil held in its field. Dispatching does
 * nothing while callBack is null.
 */
package com.evmevik.pay.util;

import androidx.annotation.Nullable;

import com.evmevik.network.ResponseListener;
import com.evmevik.pay.network.response.LocationResponse;
import com.evmevik.util.LogUtil;

public class LocationUtil {

    public static final LogUtil.Tag TAG = new LogUtil.Tag(LocationUtil.class.getSimpleName());

    /**
     * Set this before results arrive, since dispatch reads it at call time and drops results while
     * it is null.
     */
    public CallBack callBack;

    /**
     * util must be non-null, or this call throws NullPointerException.
     */
    public static void notifyLocation(LocationUtil util, String country, String state, String city) {
        util.dispatchLocation(country, state, city);
    }

    public static LogUtil.Tag getTag() {
        return TAG;
    }

    public static void notifyError(LocationUtil util, String msg) {
        util.dispatchError(msg);
    }

    public final void dispatchLocation(@Nullable String country, @Nullable String state, @Nullable String city) {
        if (this.callBack != null) {
            this.callBack.onLocationFound(country, state, city);
        }
    }

    public final void dispatchError(String msg) {
        if (callBack != null) {
            this.callBack.onLocationError(msg);
        }
    }

    public interface CallBack {

        void onLocationFound(@Nullable String country, @Nullable String state, @Nullable String city);

        void onLocationError(@Nullable String msg);

    }

    static class LocationResponseListener implements ResponseListener<LocationResponse> {
        /**
         * Must be assigned before any callback fires, because every path passes it straight to the
         * static notify methods.
         */
        public LocationUtil locationUtil;

        LocationResponseListener() {
        }

        @Override
        public void onSuccess(LocationResponse response, Object tag, boolean isCache) {
            // There are three outcomes. A successful response reports country, state and city. A
            // non-null failed response forwards its own message, which may be null. A null
            // response reports "unknown error".
            if (response != null && response.isSuc()) {
                LocationUtil.notifyLocation(this.locationUtil, response.getCountry(), response.getState(), response.getCity());
                LogUtil.logInfo(LocationUtil.getTag(), "onSuccess :" + response.getCountry() + ", " + response.getState() + ", " + response.getCity());
            } else if (response != null) {
                String msg = response.getMsg();
                int status = response.getStatus();
                LogUtil.logError(LocationUtil.getTag(), "onResponseSuccess fail, status:" + status + ", msg:" + msg);
                LocationUtil.notifyError(this.locationUtil, msg);
            } else {
                LogUtil.logError(LocationUtil.getTag(), "onResponseSuccess fail");
                LocationUtil.notifyError(this.locationUtil, "unknown error");
            }
        }

        @Override
        public void onError(Exception e, Object tag) {
            LogUtil.logError(LocationUtil.getTag(), "onResponseFailure :" + (e != null ? e.getMessage() : null));
            // Network failures always report the fixed message "Network error". The exception text
            // is only logged.
            LocationUtil.notifyError(this.locationUtil, "Network error");
        }
    }
}
