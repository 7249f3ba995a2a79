/*
 * Builds and parses a cancel request that carries only an order id and a reason. create fills a
 * RequestParams with a base URL chosen by the PayManager debug flag (payVersion when on, payName
 * when off), the caller's callback and a sorted parameter map from putOrderParams, then wraps it
 * in a request with an empty path. parseBody later turns the reply into a response whose status is
 * set to 1 when the inherited statusCode is 1.
 */
package pay.request;

import android.content.Context;

import androidx.annotation.Nullable;

import app.maintainer.Logger;

import pay.response.CancelPayChecksumResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import pay.facade.PayManager;

import java.util.TreeMap;

public class CancelPayChecksumRequest extends HttpRequest<CancelPayChecksumResponse> {

    public static Logger.LogTag LOG_TAG = new Logger.LogTag("CancelPayChecksumResponse");

    public CancelPayChecksumRequest(Context context, RequestParams<CancelPayChecksumResponse> requestParams, String path) {
        super(context, requestParams, path);
    }

    /**
     * Writes order_id and reason into the given map; the TreeMap keeps keys in natural order, and
     * a later put under the same key replaces the earlier value.
     */
    public static void putOrderParams(String orderId, String reason, TreeMap<String, String> parameters) {
        Logger.debug(LOG_TAG, "builderOrderParam " + " reason = " + reason + " orderId = " + orderId);
        parameters.put("order_id", orderId);
        parameters.put("reason", reason);
    }

    public static CancelPayChecksumRequest create(Context context,
                                                  String orderId,
                                                  String reason,
                                                  @Nullable String uid,
                                                  ResponseCallback<CancelPayChecksumResponse> responseCallback) {
        RequestParams<CancelPayChecksumResponse> requestParams = new RequestParams<>();
        if(PayManager.getInstance().isDebug()) {
            requestParams.setBaseUrl(payVersion);
        }
        else {
            requestParams.setBaseUrl(payName);
        }
        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        putOrderParams(orderId, reason, parameters);
        requestParams.setParams(parameters);
        return new CancelPayChecksumRequest(context, requestParams, "");
    }

    /**
     * Any exception from the inherited parse is printed and swallowed, so callers get null both
     * for a failed parse and for a null parsed object.
     */
    @Override
    public CancelPayChecksumResponse parseBody(String str) {
        try {
            CancelPayChecksumResponse checksumResponse = super.parseBody(str);
            if (statusCode == 1) {
                if (checksumResponse != null) {
                    checksumResponse.setStatus(1);
                }
            }
            return checksumResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
