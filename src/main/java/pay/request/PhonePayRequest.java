/*
 * Builds a phone-number payment request and parses its reply through its own routine instead of
 * the inherited one. create chooses appKey or appSecret from the encrypt flag, uses payStatus as
 * the path and fills the sorted map through putParams. parseBody delegates to parseResponse, then
 * sets status 1 when the inherited statusCode is 1.
 */
package pay.request;

import android.app.Activity;
import android.text.TextUtils;

import pay.response.PhonePayResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import crypto.Codec;

import java.util.TreeMap;

import org.json.JSONObject;

public class PhonePayRequest extends HttpRequest<PhonePayResponse> {

    public PhonePayRequest(Activity activity, RequestParams<PhonePayResponse> requestParams, String path) {
        super(activity, requestParams, path);
    }

    public static PhonePayRequest create(Activity activity,
                                         String phoneNumber,
                                         String uid,
                                         String mid,
                                         boolean encrypt,
                                         ResponseCallback<PhonePayResponse> responseCallback) {
        RequestParams<PhonePayResponse> requestParams = new RequestParams<>();
        if (encrypt) {
            requestParams.setBaseUrl(appKey).setPath(payStatus);
        } else {
            requestParams.setBaseUrl(appSecret).setPath(payStatus);
        }
        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        putParams(phoneNumber, uid, mid, parameters);
        requestParams.setEncrypt(encrypt);
        requestParams.setParams(parameters);
        return new PhonePayRequest(activity, requestParams, payStatus);
    }

    /**
     * phone_number and pay_type are always written; mid is written only when non-empty, so null or
     * "" leaves it out.
     */
    public static void putParams(String phoneNumber,
                                 String uid,
                                 String mid,
                                 TreeMap<String, String> parameters) {
        parameters.put("phone_number", phoneNumber);
        parameters.put("pay_type", uid);
        if (!TextUtils.isEmpty(mid)) {
            parameters.put("mid", mid);
        }

    }

    @Override
    public PhonePayResponse parseBody(String str) {
        try {
            PhonePayResponse walletResponse = parseResponse(str);
            if (statusCode == 1) {
                if (walletResponse != null) {
                    walletResponse.setStatus(1);
                }
            }
            return walletResponse;


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * There are three paths: a status other than 1 maps the whole body; status 1 with shouldEncode
     * false also maps the whole body but returns before setStatus; status 1 with encoding on
     * decodes the data field and wraps it, so a decoded [1,2] becomes {"data":[1,2]} before
     * mapping. An empty or null decode leaves response null, and null is returned.
     */
    public final PhonePayResponse parseResponse(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A body without an integer status throws here, and the catch returns null.
            int status = jsonObject.getInt("status");
            PhonePayResponse response = null;
            String data;
            if (status != 1) {
                response = gson.fromJson(str, getResultClass());
            } else {
                if (!shouldEncode()) {
                    return gson.fromJson(str, getResultClass());
                } else {
                    data = jsonObject.getString("data");
                    String deCodeData = Codec.decode(data);
                    if (!TextUtils.isEmpty(deCodeData)){
                        deCodeData = "{\"data\":" + deCodeData + "}";
                        response = gson.fromJson(deCodeData, getResultClass());
                    }
                }
            }
            // Copies the reply's own status onto the object, so a status of 0 in the body reaches
            // the caller as 0.
            if(response != null) {
                response.setStatus(status);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
