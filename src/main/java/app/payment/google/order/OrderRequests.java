/*
 * Builds the request that creates a Google Play order on the pay server and parses the reply into
 * OrderGPlayResponse. request fills RequestParams with the base URL and path, the order's uid as
 * client id, the callback, and the order parameters. It then wraps them in a new OrderRequests.
 */
package app.payment.google.order;

import android.app.Activity;

import com.base.paysdk.pay.model.PayOrder;
import com.base.paysdk.pay.util.OrderParamsBuilder;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import java.util.TreeMap;

import pay.PayTask;
import pay.facade.PayManager;

/**
 * Asks the pay server to create the Google Play order for a PayOrder.
 */
public class OrderRequests extends HttpRequest<OrderGPlayResponse> {

    public OrderRequests(Activity activity, RequestParams<OrderGPlayResponse> requestParams, String path) {
        super(activity, requestParams, path);
    }

    public static OrderRequests request(Activity activity, PayOrder order, PayTask task,
                                        ResponseCallback<OrderGPlayResponse> responseCallback) {
        RequestParams<OrderGPlayResponse> requestParams = new RequestParams<>();
        // The debug flag on PayManager chooses the base URL; the path is payOrder either way.
        if (PayManager.getInstance().isDebug()) {
            requestParams.setBaseUrl(appKey).setPath(payOrder);
        } else {
            requestParams.setBaseUrl(appSecret).setPath(payOrder);
        }
        requestParams.setClientId(order.getUid());
        requestParams.setCallback(responseCallback);
        // TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> parameters = new TreeMap<>();
        // The builder gets the order, the task and the channel string "google_play", and writes
        // its fields into the sorted map.
        OrderParamsBuilder.fillOrderParams(order, task, "google_play", parameters);
        requestParams.setParams(parameters);
        return new OrderRequests(activity, requestParams, payOrder);
    }

    @Override
    public OrderGPlayResponse parseBody(String str) {
        try {
            // The base class parses first; statusCode is inherited and is not set here.
            OrderGPlayResponse response = super.parseBody(str);
            // The status is set to 1 only when statusCode is 1 and parsing produced a response.
            if (statusCode == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
