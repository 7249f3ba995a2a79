/*
 * Requests the wallet list for an order and extracts the wallets_v2 entry from the reply. create
 * passes the order through putWalletsParams into a sorted map, sets the order's uid as client id,
 * and picks apiDomain or apiPath from the encrypt flag, with payTimestamp as the path. parseBody
 * reads status and data, decodes data with Codec, and maps lazy_load.wallets_v2 to a
 * WalletResponse. The group key sent and the key read back are the same fixed string.
 */
package pay.request;

import android.content.Context;
import android.text.TextUtils;

import app.maintainer.DeviceIds;
import app.maintainer.Logger;

import com.base.paysdk.pay.model.PayOrder;

import pay.response.WalletResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import crypto.Codec;

import java.util.TreeMap;

import org.json.JSONObject;

public class WalletsListRequest extends HttpRequest<WalletResponse> {

    public final static Logger.LogTag LOG_TAG = new Logger.LogTag("WalletsListRequest");

    public WalletsListRequest(Context context, RequestParams<WalletResponse> requestParams, String path) {
        super(context, requestParams, path);
    }

    /**
     * Skips everything when payOrder or parameters is null. group is fixed to wallets_v2; the six
     * order keys from m_order_id to checksum are always written, even with null values, and the
     * optional ones only when non-empty.
     */
    public static void putWalletsParams(PayOrder payOrder, TreeMap<String, String> parameters) {
        if (payOrder != null && parameters != null) {
            parameters.put("group", "wallets_v2");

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
                // Split cases: "u1;a1" sets both user_channel_id and app_channel_id; a single part
                // such as "a1;" or three parts such as "a1;b;c" set only app_channel_id, from the
                // first part; ";" yields an empty array, whose channels[0] access is caught,
                // leaving just channel_id.
                if (payOrder.getChannelId().contains(";")) {
                    // 根据channel分解user, app channel.
                    String[] channels = payOrder.getChannelId().split(";");
                    try {
                        if (channels.length == 2) {
                            parameters.put("user_channel_id", channels[0]);
                            parameters.put("app_channel_id", channels[1]);
                        } else {
                            parameters.put("app_channel_id", channels[0]);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        Logger.debug(LOG_TAG, "channel split IndexOutOfBounds");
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
            // The GAID is read fresh on every call and sent only when non-empty.
            String gaid = DeviceIds.getGaid();
            if (!TextUtils.isEmpty(gaid)) {
                parameters.put("gaid", gaid);
            }
        }
    }

    /**
     * payOrder must not be null, because getUid is called before putWalletsParams' own null check
     * can apply.
     */
    public static WalletsListRequest create(Context context,
                                            PayOrder payOrder,
                                            boolean encrypt,
                                            ResponseCallback<WalletResponse> responseCallback) {
        RequestParams<WalletResponse> requestParams = new RequestParams<>();
        if (encrypt) {
            requestParams.setBaseUrl(apiDomain).setPath(payTimestamp);
        } else {
            requestParams.setBaseUrl(apiPath).setPath(payTimestamp);
        }

           requestParams.setClientId(payOrder.getUid());

        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        putWalletsParams(payOrder, parameters);
        requestParams.setParams(parameters);
        requestParams.setEncrypt(encrypt);
        return new WalletsListRequest(context, requestParams, payTimestamp);
    }

    /**
     * Any missing field (data, status, lazy_load or wallets_v2) makes an org.json getter throw,
     * and the catch returns null; a null fromJson result fails at setStatus and also gives null.
     */
    @Override
    public WalletResponse parseBody(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            String dataStr = jsonObject.getString("data");
            int status = jsonObject.getInt("status");
            String decodedData = Codec.decode(dataStr);
            // Falls back to the raw body when the data field could not be decoded
            String tagStr = (decodedData != null ? new JSONObject(decodedData) : jsonObject)
                    .getJSONObject("lazy_load").getString("wallets_v2");
            WalletResponse walletResponse = gson.fromJson(tagStr, getResultClass());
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
