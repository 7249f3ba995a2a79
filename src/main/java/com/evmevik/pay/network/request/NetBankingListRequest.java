/*
 * Fetches one lazily loaded group of net-banking options for an order. putParams turns the
 * PayOrder into sorted parameters, putting the optional fields only when they are non-empty.
 * createRequest picks the base URL by debug mode. The group name is kept so that parseJson can
 * pick that group's entry from the reply's "lazy_load" object, decrypting the "data" field first
 * when XEncode can decrypt it.
 */
package com.evmevik.pay.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.log.XEncode;
import com.evmevik.pay.model.PayOrder;
import com.evmevik.pay.network.response.NetBankingListResponse;
import com.evmevik.util.AppUtils;
import com.evmevik.util.LogUtil;

import java.util.TreeMap;

import org.json.JSONObject;

public class NetBankingListRequest extends BaseVMRequest<NetBankingListResponse> {
    private static final LogUtil.Tag tag = new LogUtil.Tag("NetBankingListRequest");
    /**
     * The group name passed to createRequest, used as the key inside "lazy_load" when parsing.
     */
    private final String lazyLoadKey;

    public NetBankingListRequest(Context context, Builder<NetBankingListResponse> builder, String url, String key) {
        super(context, builder, url);
        this.lazyLoadKey = key;
    }

    /**
     * Does nothing when payOrder or params is null. pay_amount is turned into a string by
     * appending "".
     */
    public static void putParams(PayOrder payOrder, String group, TreeMap<String, String> params) {
        if (payOrder == null || params == null) {
            return;
        }
        params.put("group", group);
        params.put("m_order_id", payOrder.getmOrderId());
        params.put("uid", payOrder.getUid());
        params.put("pay_amount", payOrder.getPayAmount() + "");
        params.put("callback_url", payOrder.getCallbackUrl());
        params.put("mid", payOrder.getMid());
        params.put("checksum", payOrder.getChecksum());
        if (!TextUtils.isEmpty(payOrder.getReturnUrl())) {
            params.put("return_url", payOrder.getReturnUrl());
        }
        if (!TextUtils.isEmpty(payOrder.getUnit())) {
            params.put("unit", payOrder.getUnit());
        }
        if (!TextUtils.isEmpty(payOrder.getPhoneNumber())) {
            params.put("phone_number", payOrder.getPhoneNumber());
        }
        // The full channel id is always sent. An id containing ';' is also split into parts.
        if (!TextUtils.isEmpty(payOrder.getChannelId())) {
            params.put("channel_id", payOrder.getChannelId());
            if (payOrder.getChannelId().contains(";")) {
                String[] strings = payOrder.getChannelId().split(";");
                try {
                    // Examples: "a;b" gives user_channel_id=a and app_channel_id=b, while "a;b;c"
                    // and "a;" both give only app_channel_id=a, because split drops trailing empty
                    // parts.
                    if (strings.length == 2) {
                        params.put("user_channel_id", strings[0]);
                        params.put("app_channel_id", strings[1]);
                    } else {
                        params.put("app_channel_id", strings[0]);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    LogUtil.logDebug(tag, "channel split IndexOutOfBounds");
                }
            }
        }
        if (!TextUtils.isEmpty(payOrder.getOrderName())) {
            params.put("order_name", payOrder.getOrderName());
        }
        if (!TextUtils.isEmpty(payOrder.getCountry())) {
            params.put("location", payOrder.getCountry());
        }
        if (!TextUtils.isEmpty(payOrder.getUserName())) {
            params.put("user_name", payOrder.getUserName());
        }
        if (!TextUtils.isEmpty(payOrder.getEmail())) {
            params.put("email", payOrder.getEmail());
        }

        // The advertising id from AppUtils is sent as gaid only when it is non-empty.
        String advertisingId = AppUtils.getGaid();
        if (!TextUtils.isEmpty(advertisingId)) {
            params.put("gaid", advertisingId);
        }
    }

    /**
     * In debug mode the base URL is BaseVMRequest.channelId, otherwise baseUrl. signKey is both
     * path and request key, the order's uid is the client id, and group becomes lazyLoadKey.
     */
    public static NetBankingListRequest createRequest(Context context, PayOrder payOrder, String group, boolean isDebug, ResponseListener<NetBankingListResponse> listener) {
        Builder<NetBankingListResponse> builder = new Builder<>();
        if (isDebug) {
            builder.setBaseUrl(BaseVMRequest.channelId).setPath(BaseVMRequest.signKey);
        } else {
            builder.setBaseUrl(BaseVMRequest.baseUrl).setPath(BaseVMRequest.signKey);
        }
        builder.setClientId(payOrder.getUid());
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(payOrder, group, params);
        builder.setParams(params);
        builder.setDebug(isDebug);
        return new NetBankingListRequest(context, builder, BaseVMRequest.signKey, group);
    }

    @Override
    public NetBankingListResponse parseJson(String json) {
        // The reply must have a "data" string and a "status" int, or an exception makes the result
        // null.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getString("data");
            int status = jsonObject.getInt("status");
            String responseData = XEncode.decrypt(data);
            JSONObject dataObject = null;
            // When decryption returns null, the outer object itself is searched for "lazy_load".
            if (responseData != null) {
                dataObject = new JSONObject(responseData);
            } else {
                dataObject = jsonObject;
            }
            JSONObject lazyLoadObject = dataObject.getJSONObject("lazy_load");
            // For example, with group "g" this parses the string at lazy_load.g. A missing key
            // throws and gives null.
            String lazyLoadStr = lazyLoadObject.getString(lazyLoadKey);
            NetBankingListResponse response = gson.fromJson(lazyLoadStr, getResponseType());
            // The status read from this reply is set on the response, whether or not it is 1.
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
