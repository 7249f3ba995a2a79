/*
 * Builds and parses the cancel-payment request. createRequest fills a sorted map with merchant id,
 * order id, reason and checksum, and picks the base URL by debug mode; logPath serves as both path
 * and request key. parseJson marks status 1 on the parsed response.
 */
package com.evmevik.pay.network.request;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evmevik.PayServiceNative;
import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.network.response.CancelPayResponse;
import com.evmevik.util.LogUtil;

import java.util.TreeMap;

public class CancelPayRequest extends BaseVMRequest<CancelPayResponse> {
    public static LogUtil.Tag tag = new LogUtil.Tag("CancelPayResponse");

    public CancelPayRequest(Context context,Builder<CancelPayResponse> builder, String key) {
        super(context,builder, key);
    }

    /**
     * Logs the values at debug level and then puts four keys. The TreeMap orders them as checksum,
     * mid, order_id, reason.
     */
    public static void putParams(String mid, String orderId, String reason, String checksum,@Nullable String userName, TreeMap<String, String> params, @Nullable String uid){
        LogUtil.logDebug(tag, "builderOrderParam " + "mid = " + mid + " reason = " + reason + " orderId = " + orderId + " uid = " + uid);
        params.put("mid", mid);
        params.put("order_id", orderId);
        params.put("reason", reason);
        params.put("checksum", checksum);
    }
    /**
     * In debug mode the base URL is BaseVMRequest.appId, otherwise BaseVMRequest.appKey. Both
     * modes use BaseVMRequest.logPath as the path.
     */
    public static CancelPayRequest createRequest(Context context,String mid, String orderId, String reason, String checksum,@Nullable  String userName, @Nullable String uid, ResponseListener<CancelPayResponse> listener){
        Builder<CancelPayResponse> builder = new Builder<>();
        if (PayServiceNative.getInstance().isDebugMode()) {
            builder.setBaseUrl(BaseVMRequest.appId).setPath(BaseVMRequest.logPath);
        } else {
            builder.setBaseUrl(BaseVMRequest.appKey).setPath(BaseVMRequest.logPath);
        }
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(mid, orderId, reason, checksum, userName, params, uid);
        builder.setParams(params);
        return new CancelPayRequest(context, builder, BaseVMRequest.logPath);
    }

    @Override
    public CancelPayResponse parseJson(String json) {
        try {
            CancelPayResponse response = super.parseJson(json);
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
