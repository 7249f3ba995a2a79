/*
 * Builds and parses a cancel request that also carries a merchant id and a checksum. create picks
 * appKey or appSecret as base URL from the PayManager debug flag, sets payNonce as the path both
 * on the params and on the request, fills a sorted map through putOrderParams and attaches the
 * callback. parseBody maps the reply and sets status 1 when the inherited statusCode is 1.
 */
package pay.request;

import android.content.Context;

import androidx.annotation.Nullable;

import app.maintainer.Logger;

import pay.response.CancelPayResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import pay.facade.PayManager;

import java.util.TreeMap;

public class CancelPayRequest extends HttpRequest<CancelPayResponse> {

    public static Logger.LogTag LOG_TAG = new Logger.LogTag("CancelPayResponse");

    public CancelPayRequest(Context context, RequestParams<CancelPayResponse> requestParams, String path) {
        super(context, requestParams, path);
    }

    /**
     * Puts the four keys mid, order_id, reason and checksum, while uid only appears in the debug
     * log; since the map is a TreeMap, the keys end up ordered as checksum, mid, order_id, reason.
     */
    public static void putOrderParams(String mid,
                                       String orderId,
                                       String reason,
                                       String checksum,
                                       @Nullable String payType,
                                       TreeMap<String, String> parameters,
                                       @Nullable String uid) {
        Logger.debug(LOG_TAG, "builderOrderParam " + "mid = " + mid + " reason = " + reason + " orderId = " + orderId + " uid = " + uid);
        parameters.put("mid", mid);
        parameters.put("order_id", orderId);
        parameters.put("reason", reason);
        parameters.put("checksum", checksum);
    }

    public static CancelPayRequest create(Context context,
                                          String mid,
                                          String orderId,
                                          String reason,
                                          String checksum,
                                          @Nullable String payType,
                                          @Nullable String uid,
                                          ResponseCallback<CancelPayResponse> responseCallback) {
        RequestParams<CancelPayResponse> requestParams = new RequestParams<>();
        // The debug flag is read each time create runs, so changing it affects only requests built
        // afterwards.
        if(PayManager.getInstance().isDebug()) {
            requestParams.setBaseUrl(appKey).setPath(payNonce);
        }
        else {
            requestParams.setBaseUrl(appSecret).setPath(payNonce);
        }

        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        putOrderParams(mid, orderId, reason, checksum, payType, parameters, uid);
        requestParams.setParams(parameters);
        return new CancelPayRequest(context, requestParams, payNonce);
    }

    /**
     * statusCode is inherited state set outside this method; any other value leaves whatever
     * status the parsed object already holds, and any exception yields null.
     */
    @Override
    public CancelPayResponse parseBody(String str) {
        try {
            CancelPayResponse walletResponse = super.parseBody(str);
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
