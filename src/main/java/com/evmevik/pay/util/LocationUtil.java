package com.evmevik.pay.util;

import androidx.annotation.Nullable;

import com.evmevik.util.LogUtil;

public class LocationUtil {

    public static final LogUtil.Tag TAG = new LogUtil.Tag(LocationUtil.class.getSimpleName());

    /**
     * Both dispatch methods do nothing while this is null.
     */
    public CallBack callBack;

    /**
     * util must not be null, or this throws.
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

}
