/*
 * Builds and parses a card payment request. create uses the encrypt flag both to choose between
 * appKey and appSecret as base URL and to switch the params' encryption on or off, with
 * payMerchant as the path in either case. putParams fills the sorted map, and parseBody sets
 * status 1 when the inherited statusCode is 1.
 */
package pay.request;

import android.app.Activity;
import android.text.TextUtils;

import pay.response.CardPayResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import java.util.TreeMap;

public class CardPayRequest extends HttpRequest<CardPayResponse> {

    public CardPayRequest(Activity activity, RequestParams<CardPayResponse> requestParams, String path) {
        super(activity, requestParams, path);
    }

    /**
     * phone_number, card_id and pay_type are always put, even when null; mid is added only when
     * TextUtils.isEmpty is false, so both null and "" leave it out.
     */
    public static void putParams(String phoneNumber,
                                 String cardId,
                                 String uid,
                                 String mid,
                                 TreeMap<String, String> parameters) {
        parameters.put("phone_number", phoneNumber);
        parameters.put("card_id", cardId);
        parameters.put("pay_type", uid);
        if (!TextUtils.isEmpty(mid)) {
            parameters.put("mid", mid);
        }

    }

    public static CardPayRequest create(Activity activity,
                                        String phoneNumber,
                                        String mobileId,
                                        String uid,
                                        String mid,
                                        boolean encrypt,
                                        ResponseCallback<CardPayResponse> responseCallback) {
        RequestParams<CardPayResponse> requestParams = new RequestParams<>();
        if (encrypt) {
            requestParams.setBaseUrl(appKey).setPath(payMerchant);
        } else {
            requestParams.setBaseUrl(appSecret).setPath(payMerchant);
        }
        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        // The mobileId argument becomes the card_id value, because it fills putParams' card id
        // slot.
        putParams(phoneNumber, mobileId, uid, mid, parameters);
        requestParams.setEncrypt(encrypt);
        requestParams.setParams(parameters);
        return new CardPayRequest(activity, requestParams, payMerchant);
    }

    /**
     * Exceptions are caught and printed, giving a null result.
     */
    @Override
    public CardPayResponse parseBody(String str) {
        try {
            CardPayResponse walletResponse = super.parseBody(str);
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
}
