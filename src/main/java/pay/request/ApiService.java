/*
 * Builds the pay-config request for an order. requestPayConfig fills RequestParams with the base
 * URL, path, client id, callback and sorted parameters, then wraps them in a ConfigRequest.
 * ConfigRequest's parseBody marks the parsed reply as status 1 when the request's statusCode is 1.
 */
package pay.request;

import android.app.Activity;

import com.base.paysdk.pay.model.PayOrder;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import java.util.TreeMap;

import pay.response.HistoryResponse;

/**
 * Requests of the pay SDK that have no request class of their own: the pay config of an order.
 */
public class ApiService {
    /**
     * A stateless singleton.
     */
    public static final ApiService INSTANCE = new ApiService();

    /**
     * Asks the pay server which channel, UI and methods the order should use. The debug flag
     * selects the base URL; the path is payChannel either way.
     */
    public HttpRequest<HistoryResponse> requestPayConfig(Activity activity, PayOrder order, boolean debug,
                                                         ResponseCallback<HistoryResponse> callback) {
        RequestParams<HistoryResponse> requestParams = new RequestParams<>();
        if (debug) {
            requestParams.setBaseUrl(HttpRequest.appKey).setPath(HttpRequest.payChannel);
        } else {
            requestParams.setBaseUrl(HttpRequest.appSecret).setPath(HttpRequest.payChannel);
        }
        // The order's uid serves as the client id and is also sent as the uid parameter.
        requestParams.setClientId(order.getUid());
        requestParams.setCallback(callback);
        // A TreeMap keeps the keys sorted, so they are always iterated as channel_id, location,
        // m_order_id, mid, pay_amount, pay_type, uid, for whichever are present.
        TreeMap<String, String> parameters = new TreeMap<>();
        // These four are always put; TreeMap accepts null values, so a null one is stored under
        // its key as is.
        parameters.put("mid", order.getMid());
        parameters.put("uid", order.getUid());
        parameters.put("m_order_id", order.getOrderId());
        parameters.put("pay_amount", order.getPayAmount());
        // A null country, channel id or pay type leaves its key out entirely rather than sending
        // it empty; country goes under the key location.
        if (order.getCountry() != null) {
            parameters.put("location", order.getCountry());
        }
        if (order.getChannelId() != null) {
            parameters.put("channel_id", order.getChannelId());
        }
        if (order.getPayType() != null) {
            parameters.put("pay_type", order.getPayType());
        }
        requestParams.setParams(parameters);
        return new ConfigRequest(activity, requestParams);
    }

    public static class ConfigRequest extends HttpRequest<HistoryResponse> {
        public ConfigRequest(Activity activity, RequestParams<HistoryResponse> requestParams) {
            super(activity, requestParams, payChannel);
        }

        @Override
        public HistoryResponse parseBody(String str) {
            // Parsing itself is left to HttpRequest; this override only adjusts the status of the
            // result, and a null result passes through untouched.
            HistoryResponse response = super.parseBody(str);
            // The status is set to 1 only when statusCode is 1 and parsing produced a response.
            if (statusCode == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        }
    }
}
