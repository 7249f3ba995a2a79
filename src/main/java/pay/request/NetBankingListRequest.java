/*
 * Requests a list of payment options for one group and pulls that group's entry out of the reply.
 * create sends the order's fields through putOrderParams and keeps the group string on the
 * instance. parseBody reads status and the data field, decodes data with Codec, looks up lazy_load
 * and then the group key inside it, and maps that JSON text to the response. The base URL is
 * apiDomain or apiPath depending on the encrypt flag, and the path is payTimestamp.
 */
package pay.request;

import android.content.Context;
import android.text.TextUtils;

import app.maintainer.DeviceIds;
import app.maintainer.Logger;

import com.base.paysdk.pay.model.PayOrder;

import pay.response.NetBankingListResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import crypto.Codec;

import java.util.TreeMap;

import org.json.JSONObject;

public class NetBankingListRequest extends HttpRequest<NetBankingListResponse> {

    public static final Logger.LogTag LOG_TAG2 = new Logger.LogTag("NetBankingListRequest");
    /**
     * Holds the group name, not a log tag: parseBody uses it as the key under lazy_load, so group
     * "g1" makes it read lazy_load.g1.
     */
    public final String LOG_TAG;

    public NetBankingListRequest(Context context, RequestParams<NetBankingListResponse> requestParams, String path, String group) {
        super(context, requestParams, path);
        LOG_TAG = group;
    }

    /**
     * Does nothing when payOrder or parameters is null. The seven keys from group to checksum are
     * always written, even with null values, while the rest are added only when non-empty;
     * DeviceIds.getGaid is read on each call.
     */
    public static void putOrderParams(PayOrder payOrder, String group, TreeMap<String, String> parameters) {
        if (payOrder != null && parameters != null) {
            parameters.put("group", group);

            parameters.put("m_order_id", payOrder.getOrderId());
            parameters.put("uid", payOrder.getUid());
            parameters.put("pay_amount", String.valueOf(payOrder.getPayAmount()));
            parameters.put("callback_url", payOrder.getCallbackUrl());
            parameters.put("mid", payOrder.getMid());
            parameters.put("checksum", payOrder.getChecksum());
            if (!TextUtils.isEmpty(payOrder.getReturnUrl())) {
                parameters.put("return_url", payOrder.getReturnUrl());
            }
            if (!TextUtils.isEmpty(payOrder.getUnit())) {
                parameters.put("unit", payOrder.getUnit());
            }
            if (!TextUtils.isEmpty(payOrder.getPhoneNumber())) {
                parameters.put("phone_number", payOrder.getPhoneNumber());
            }
            if (!TextUtils.isEmpty(payOrder.getChannelId())) {
                parameters.put("channel_id", payOrder.getChannelId());
                // Worked split cases: "u1;a1" gives user_channel_id u1 and app_channel_id a1;
                // "a1;x;y" has three parts, so only app_channel_id a1 is set; "a1;" drops the
                // trailing empty part and gives app_channel_id a1; ";" splits to an empty array,
                // so channels[0] throws and the catch leaves only channel_id.
                if(payOrder.getChannelId().contains(";")) {
                    // 根据channel分解user, app channel.
                    String [] channels = payOrder.getChannelId().split(";");
                    try {
                        if (channels.length == 2) {
                            parameters.put("user_channel_id", channels[0]);
                            parameters.put("app_channel_id", channels[1]);
                        } else {
                            parameters.put("app_channel_id", channels[0]);
                        }
                    } catch(IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        Logger.debug(LOG_TAG2,"channel split IndexOutOfBounds");
                    }
                }
            }
            if (!TextUtils.isEmpty(payOrder.getOrderName())) {
                parameters.put("order_name", payOrder.getOrderName());
            }
            if (!TextUtils.isEmpty(payOrder.getCountry())) {
                parameters.put("location", payOrder.getCountry());
            }
            if (!TextUtils.isEmpty(payOrder.getUserName())) {
                parameters.put("user_name", payOrder.getUserName());
            }
            if (!TextUtils.isEmpty(payOrder.getEmail())) {
                parameters.put("email", payOrder.getEmail());
            }
            String gaid = DeviceIds.getGaid();
            if (!TextUtils.isEmpty(gaid)) {
                parameters.put("gaid", gaid);
            }
        }
    }


    /**
     * payOrder must be non-null here, because its uid is read before putOrderParams' own null
     * check.
     */
    public static NetBankingListRequest create (Context context,
                                                PayOrder payOrder,
                                                String group,
                                                boolean encrypt,
                                                ResponseCallback<NetBankingListResponse> responseCallback) {
        RequestParams<NetBankingListResponse> requestParams = new RequestParams<>();
        if(encrypt) {
            requestParams.setBaseUrl(apiDomain).setPath(payTimestamp);
        }
        else {
            requestParams.setBaseUrl(apiPath).setPath(payTimestamp);
        }

        requestParams.setClientId(payOrder.getUid());
        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        putOrderParams(payOrder, group, parameters);
        requestParams.setParams(parameters);
        requestParams.setEncrypt(encrypt);
        return new NetBankingListRequest(context, requestParams, payTimestamp, group);
    }

    /**
     * Both data and status must be present, or getString/getInt throws and null is returned. A
     * missing lazy_load object or group key also ends in null, as does a null result from
     * fromJson, since setStatus then throws.
     */
    @Override
    public NetBankingListResponse parseBody(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String dataStr = jsonObject.getString("data");
            int status = jsonObject.getInt("status");
            String decodedData = Codec.decode(dataStr);
            // Falls back to the raw body when the data field could not be decoded
            String tagStr = (decodedData != null ? new JSONObject(decodedData) : jsonObject)
                    .getJSONObject("lazy_load").getString(LOG_TAG);
            NetBankingListResponse walletResponse = gson.fromJson(tagStr, getResultClass());
            walletResponse.setStatus(status);
            if (status == 1) {
                walletResponse.setStatus(1);
            }
            return walletResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
