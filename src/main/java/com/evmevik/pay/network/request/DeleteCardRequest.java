/*
 * Builds and parses the request that deletes a saved bank card. createRequest puts phone number,
 * card id, pay type and an optional merchant id into a sorted map. The base URL depends on debug
 * mode, and delBankCardPath serves as both path and key. parseJson marks status 1 on the parsed
 * response.
 */
package com.evmevik.pay.network.request;

import android.app.Activity;
import android.text.TextUtils;

import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.network.response.DeleteCardResponse;

import java.util.TreeMap;

public class DeleteCardRequest extends BaseVMRequest<DeleteCardResponse> {

    public DeleteCardRequest(Activity context, Builder<DeleteCardResponse> builder, String key) {
        super(context, builder, key);
    }

    /**
     * The three card fields are always put, and mid only when it is non-empty.
     */
    public static void putParams(String phoneNumber, String cardId,String payType, String mid, TreeMap<String, String> params){
        params.put("phone_number", phoneNumber);
        params.put("card_id", cardId);
        params.put("pay_type", payType);
        if(!TextUtils.isEmpty(mid)){
            params.put("mid", mid);
        }
    }
    /**
     * In debug mode the base URL is BaseVMRequest.appId, otherwise appKey. The debug flag is also
     * passed to the builder.
     */
    public static DeleteCardRequest createRequest(Activity context, String phoneNumber, String cardId,String payType, String mid, boolean isDebug, ResponseListener<DeleteCardResponse> listener) {
        Builder<DeleteCardResponse> builder = new Builder<>();
        if (isDebug) {
            builder.setBaseUrl(BaseVMRequest.appId).setPath(BaseVMRequest.delBankCardPath);
        } else {
            builder.setBaseUrl(BaseVMRequest.appKey).setPath(BaseVMRequest.delBankCardPath);
        }
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(phoneNumber,cardId,payType, mid,params);
        builder.setDebug(isDebug);
        builder.setParams(params);
        return new DeleteCardRequest(context, builder, BaseVMRequest.delBankCardPath);
    }

    @Override
    public DeleteCardResponse parseJson(String json) {
        try {
            DeleteCardResponse response = super.parseJson(json);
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
