/*
 * Requests the wallet payment options for an order. createRequest selects the base URL by isTest,
 * uses the order's uid as client id, and fills sorted parameters from the PayOrder through
 * putOrderParams. Mandatory order fields are always put, optional ones only when non-empty, and a
 * semicolon-separated channel id is also split into user and app channel ids. parseJson reads an
 * outer status and data field, decrypts data with XEncode, falls back to the outer object when
 * decryption returns null, and maps lazy_load.wallets_v2 to the response type with Gson.
 */
package com.evmevik.pay.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.log.XEncode;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.network.response.WalletsListResponse;
import com.evmevik.util.AppUtils;
import com.evmevik.util.LogUtil;

import java.util.TreeMap;

import org.json.JSONObject;

public class WalletsListRequest extends BaseVMRequest<WalletsListResponse> {

    public static final LogUtil.Tag TAG = new LogUtil.Tag(WalletsListRequest.class.getSimpleName());

    public WalletsListRequest(Context context, Builder<WalletsListResponse> builder, String tag) {
        super(context, builder, tag);
    }


    /**
     * Does nothing when either argument is null. Required keys are put even if their getter
     * returns null, because TreeMap accepts null values.
     */
    public static void putOrderParams(PayOrder order, TreeMap<String, String> params) {
        if (order == null || params == null) {
            return;
        }
        params.put("group", "wallets_v2");
        params.put("m_order_id", order.getmOrderId());
        params.put("uid", order.getUid());
        params.put("pay_amount", String.valueOf(order.getPayAmount()));
        params.put("callback_url", order.getCallbackUrl());
        params.put("mid", order.getMid());
        params.put("checksum", order.getChecksum());

        if (!TextUtils.isEmpty(order.getReturnUrl())) {
            params.put("return_url", order.getReturnUrl());
        }

        if (!TextUtils.isEmpty(order.getUnit())) {
            params.put("unit", order.getUnit());
        }

        if (!TextUtils.isEmpty(order.getPhoneNumber())) {
            params.put("phone_number", order.getPhoneNumber());
        }

        // The raw channel_id is always sent. "u1;a1" also yields user_channel_id=u1 and
        // app_channel_id=a1, while "a1;b;c" yields only app_channel_id=a1. "a1;" splits to one
        // element because split drops trailing empty strings, so it gives app_channel_id=a1.
        if (!TextUtils.isEmpty(order.getChannelId())) {
            params.put("channel_id", order.getChannelId());
            boolean isSplit = false;
            String[] channelIds = null;
            if (order.getChannelId().contains(";")) {
                channelIds = order.getChannelId().split(";");
                isSplit = true;
            }
            if (isSplit && channelIds != null) {
                // A lone ";" splits to an empty array, so channelIds[0] throws
                // ArrayIndexOutOfBoundsException. That is a subclass of IndexOutOfBoundsException,
                // so it is caught and logged, and no channel key beyond channel_id is added.
                try {
                    if (channelIds.length == 2) {
                        params.put("user_channel_id", channelIds[0]);
                        params.put("app_channel_id", channelIds[1]);
                    } else {
                        params.put("app_channel_id", channelIds[0]);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    LogUtil.logDebug(TAG, "channel split IndexOutOfBounds");
                }
            }
        }

        if (!TextUtils.isEmpty(order.getOrderName())) {
            params.put("order_name", order.getOrderName());
        }

        if (!TextUtils.isEmpty(order.getCountry())) {
            params.put("location", order.getCountry());
        }

        if (!TextUtils.isEmpty(order.getUserName())) {
            params.put("user_name", order.getUserName());
        }

        if (!TextUtils.isEmpty(order.getEmail())) {
            params.put("email", order.getEmail());
        }

        // The advertising id is read from AppUtils at call time and added only when non-empty.
        String gaid = AppUtils.getGaid();
        if (!TextUtils.isEmpty(gaid)) {
            params.put("gaid", gaid);
        }
    }

    public static WalletsListRequest createRequest(
            Context context,
            PayOrder order,
            boolean isTest,
            ResponseListener<WalletsListResponse> listener) {
        Builder<WalletsListResponse> builder = new Builder<>();
        // Both branches use signKey as path and tag. isTest changes only the base URL here, and it
        // also sets the builder's debug flag below.
        if(isTest){
            builder.setBaseUrl(channelId);
            builder.setPath(signKey);
        }else {
            builder.setBaseUrl(walletsBaseUrl);
            builder.setPath(signKey);
        }
        
        // order is dereferenced here, so a null order throws even though putOrderParams tolerates
        // it.
        builder.setClientId(order.getUid());
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putOrderParams(order, params);
        builder.setParams(params);
        builder.setDebug(isTest);
        return new WalletsListRequest(context, builder, signKey);
    }

    @Override
    public WalletsListResponse parseJson(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);

            // Both "data" and "status" are required. A missing key throws JSONException, which is
            // caught, and null is returned.
            String encryptedData = json.getString("data");
            int status = json.getInt("status");

            String decryptedData = XEncode.decrypt(encryptedData);
            // A null decryption result means the outer JSON itself must carry lazy_load.
            JSONObject dataJson = decryptedData != null ? new JSONObject(decryptedData) : json;

            JSONObject lazyLoad = dataJson.getJSONObject("lazy_load");
            String walletsStr = lazyLoad.getString("wallets_v2");

            // gson and getResponseType come from the base class. If Gson yields null, setStatus
            // throws, and the catch returns null.
            WalletsListResponse response = gson.fromJson(walletsStr, getResponseType());
            response.setStatus(status);
            if (status == 1) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
