/*
 * Builds and parses a request that sends an order's transaction details. createRequest picks the
 * base URL by the native service's debug flag, fills a sorted TreeMap through buildOrderParam, and
 * passes both with the listener to the BaseVMRequest builder. buildOrderParam adds a timestamp in
 * seconds and serializes the extra data map into one JSON string under "data". parseJson relies on
 * the parent parser and only adjusts the status afterwards.
 */
package com.evmevik.pay.network.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evmevik.PayServiceNative;
import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.network.response.SendTranParamResponse;
import com.evmevik.util.LogUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SendTranParamRequest extends BaseVMRequest<SendTranParamResponse> {

    public static LogUtil.Tag TAG = new LogUtil.Tag(SendTranParamRequest.class.getSimpleName());

    public SendTranParamRequest(Context context, Builder<SendTranParamResponse> builder, String tag) {
        super(context, builder, tag);
    }

    /**
     * Writes into the caller's param map instead of returning one. uid is added only when
     * non-empty and pay_type only when non-null, so an absent value leaves the key out rather than
     * sending it blank.
     */
    public static void buildOrderParam(String mid, String orderId, String tid, @Nullable String payType, Map<String, String> data, TreeMap<String, String> param, @Nullable String uid) {
        LogUtil.logDebug(TAG, "builderOrderParam mid = " + mid + " tid = " + tid + " orderId = " + orderId + " uid = " + uid);
        param.put("mid", mid);
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        param.put("order_id", orderId);
        param.put("tid", tid);
        // Unix time in whole seconds: 1700000123456 ms becomes "1700000123".
        param.put("s_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (payType != null) {
            param.put("pay_type", payType);
        }
        // If converting the map throws, "data" is sent as an empty string and the request is still
        // built.
        String dataStr = "";
        try {
            dataStr = new JSONObject(data).toString();
        } catch (Exception ignore) {
        }
        LogUtil.logDebug(TAG, "builderOrderParam data = " + dataStr);
        param.put("data", dataStr);
    }

    public static SendTranParamRequest createRequest(
            Context context,
            String mid,
            String orderId,
            String tid,
            @Nullable String payType,
            Map<String, String> data,
            @Nullable String uid,
            ResponseListener<SendTranParamResponse> listener
    ) {
        Builder<SendTranParamResponse> builder = new Builder<>();
        // Both branches use token as the path, and only the base URL differs.
        if(PayServiceNative.getInstance().isDebugMode()){
            builder.setBaseUrl(appId);
            builder.setPath(token);
        }else {
            builder.setBaseUrl(appKey);
            builder.setPath(token);
        }
        builder.setClientId(uid);
        builder.setListener(listener);
        TreeMap<String, String> param = new TreeMap<>();
        buildOrderParam(mid, orderId, tid, payType, data, param, uid);
        builder.setParams(param);
        return new SendTranParamRequest(context, builder, token);
    }

    @Override
    public SendTranParamResponse parseJson(String jsonStr) {
        try {
            // Any exception from the parent parser is swallowed, and the caller receives null.
            SendTranParamResponse response = super.parseJson(jsonStr);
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
