/*
 * Builds and parses the request that asks for a cancel-payment checksum. createRequest puts the
 * order id and reason into a sorted parameter map and picks the base URL by debug mode. parseJson
 * runs the base parser and marks status 1 on the result.
 */
package com.evmevik.pay.network.request;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evmevik.PayServiceNative;
import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.network.response.CancelPayChecksumResponse;
import com.evmevik.util.LogUtil;

import java.util.TreeMap;

public class CancelPayChecksumRequest extends BaseVMRequest<CancelPayChecksumResponse> {
    public static LogUtil.Tag tag = new LogUtil.Tag("CancelPayChecksumResponse");

    public CancelPayChecksumRequest(Context context,Builder<CancelPayChecksumResponse> builder, String key) {
        super(context,builder, key);
    }

    /**
     * Writes into the caller's map. Because it is a TreeMap, the keys are kept sorted, so order_id
     * comes before reason.
     */
    public static void putOrderParams(String orderId, String reason, TreeMap<String, String> params){
        LogUtil.logDebug(tag, "builderOrderParam " + " reason = " + reason + " orderId = " + orderId);
        params.put("order_id", orderId);
        params.put("reason", reason);
    }
    /**
     * The base URL is BaseVMRequest.extraParam in debug mode and BaseVMRequest.clientSecret
     * otherwise. No path is set on this builder.
     */
    public static CancelPayChecksumRequest createRequest(Context context, String orderId, String reason, @Nullable String uid, ResponseListener<CancelPayChecksumResponse> listener){
        Builder<CancelPayChecksumResponse> builder = new Builder<>();
        if (PayServiceNative.getInstance().isDebugMode()) {
            builder.setBaseUrl(BaseVMRequest.extraParam);
        } else {
            builder.setBaseUrl(BaseVMRequest.clientSecret);
        }
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putOrderParams(orderId, reason,  params);
        builder.setParams(params);
        return new CancelPayChecksumRequest(context, builder, "");
    }

    @Override
    public CancelPayChecksumResponse parseJson(String json) {
        try {
            CancelPayChecksumResponse response = super.parseJson(json);
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
