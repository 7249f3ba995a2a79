/*
 * Parses a location reply with the base parser and marks status 1 on it when the request status is
 * 1. Parsing errors give null.
 */
package com.evmevik.pay.network.request;

import com.evmevik.network.BaseVMRequest;
import com.evmevik.pay.network.response.LocationResponse;

public class LocationRequest extends BaseVMRequest<LocationResponse> {
    @Override
    public LocationResponse parseJson(String json) {
        try {
            LocationResponse response = super.parseJson(json);
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Protected, so only subclasses or this package can create one. It passes null for context,
     * builder and key.
     */
    protected LocationRequest() {
        super(null, null, null);
    }
}
