package com.evmevik.pay.util;

import com.evmevik.network.ResponseListener;
import com.evmevik.pay.network.response.LocationResponse;
import com.evmevik.util.LogUtil;

/**
 * Maps the location response to the LocationUtil callbacks; locationUtil must be set before any
 * result arrives.
 */
class LocationUtil$1 implements ResponseListener<LocationResponse> {
    public LocationUtil locationUtil;

    LocationUtil$1() {
    }

    @Override
    public void onSuccess(LocationResponse response, Object tag, boolean isCache) {
        // Only a successful response reports a location; a failed one passes its own msg, which
        // may be null.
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
        // The exception detail is logged only; callers always get the fixed text "Network error".
        LocationUtil.notifyError(this.locationUtil, "Network error");
    }
}
