/*
 * Requests and parses the list of saved bank cards for a phone number and pay type. createRequest
 * builds a sorted parameter map and picks the base URL by debug mode. parseJson reads the status
 * from the raw reply and decrypts the data part with XEncode when the reply succeeded and is
 * encrypted.
 */
package com.evmevik.pay.network.request;

import android.app.Activity;
import android.text.TextUtils;

import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.log.XEncode;
import com.evmevik.pay.network.response.CardListResponse;

import java.util.TreeMap;

import org.json.JSONObject;

public class CardListRequest extends BaseVMRequest<CardListResponse> {

    public CardListRequest(Activity context, Builder<CardListResponse> builder, String key) {
        super(context, builder, key);
    }

    /**
     * In debug mode the base URL is BaseVMRequest.appId, otherwise appKey; the path and the
     * request key are both bankCardListPath. The debug flag is also passed to the builder.
     */
    public static CardListRequest createRequest(Activity context, String phoneNumber, String payType, String mid, boolean isDebug, ResponseListener<CardListResponse> listener) {
        Builder<CardListResponse> builder = new Builder<>();
        if (isDebug) {
            builder.setBaseUrl(BaseVMRequest.appId).setPath(BaseVMRequest.bankCardListPath);
        } else {
            builder.setBaseUrl(BaseVMRequest.appKey).setPath(BaseVMRequest.bankCardListPath);
        }
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(phoneNumber, payType,mid , params);
        builder.setDebug(isDebug);
        builder.setParams(params);
        return new CardListRequest(context, builder, BaseVMRequest.bankCardListPath);
    }
    /**
     * phone_number and pay_type are always put, and mid only when it is non-empty.
     */
    public static void putParams(String phoneNumber, String payType,String mid, TreeMap<String, String> params){
        params.put("phone_number", phoneNumber);
        params.put("pay_type", payType);
        if(!TextUtils.isEmpty(mid)){
            params.put("mid", mid);
        }
    }

    @Override
    public CardListResponse parseJson(String json) {
        try {
            CardListResponse response = parseCardList(json);
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private CardListResponse parseCardList(String json){
        // When the reply status is not 1, the whole reply is parsed as it is. With status 1 and no
        // encryption it is also parsed as it is, and returned straight away without setting status
        // here.
        try{
            JSONObject jsonObject = new JSONObject(json);
            int paymentStatus = jsonObject.getInt("status");
            CardListResponse response = null;
            if (paymentStatus != 1) {
                response = gson.fromJson(json, getResponseType());
            } else {
                if (!isEncrypted()) {
                    return gson.fromJson(json, getResponseType());
                }
                // Otherwise the data string is decrypted and wrapped so it can be parsed. For
                // example, decrypted text [x] becomes {"data":[x]}.
                String data = jsonObject.getString("data");
                String dataJson = XEncode.decrypt(data);
                // If decryption gives empty text, response stays null and null is returned.
                if (!TextUtils.isEmpty(dataJson)) {
                    String resultData = "{\"data\":" + dataJson + "}";
                    response = gson.fromJson(resultData, getResponseType());
                }
            }
            // Puts the reply's own status on the result built in the non-1 branch or the decrypted
            // branch.
            if (response != null) {
                response.setStatus(paymentStatus);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
