/*
 * Builds and parses a request that sends transaction parameters for an order. create selects
 * appKey or appSecret from the PayManager debug flag with payToken as the path, sets the uid as
 * client id, and fills a sorted map through putSendTranParams, which also stamps the current time
 * and serialises the data map to JSON. parseBody maps the reply and sets status 1 when the
 * inherited statusCode is 1.
 */
package pay.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.maintainer.Logger;

import pay.response.SendTranParamResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import pay.facade.PayManager;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SendTranParamRequest extends HttpRequest<SendTranParamResponse> {


    public static Logger.LogTag LOG_TAG = new Logger.LogTag("SendTranParamRequest");

    public SendTranParamRequest(Context context, RequestParams<SendTranParamResponse> requestParams, String path) {
        super(context, requestParams, path);
    }

    public static void putSendTranParams(String mid,
                                          String orderId,
                                          String tid,
                                          @Nullable String payType,
                                          Map<String, String> data,
                                          TreeMap<String, String> parameters,
                                          @Nullable String uid) {
        Logger.debug(LOG_TAG, "builderOrderParam " + "mid = " + mid + " tid = " + tid + " orderId = " + orderId + " uid = " + uid);
        parameters.put("mid", mid);
        // uid is added only when non-empty, while mid, order_id and tid are always written, even
        // if null.
        if(!TextUtils.isEmpty(uid)) {
            parameters.put("uid",uid);
        }
        parameters.put("order_id", orderId);
        parameters.put("tid", tid);
        // s_time is whole seconds since the epoch: 1234567 ms divides to 1234, dropping the
        // remainder.
        parameters.put("s_time", String.valueOf(System.currentTimeMillis() / 1000l));
        // pay_type is skipped only for null, so an empty string is still sent, unlike the isEmpty
        // check used for uid.
        if (payType != null) {
            parameters.put("pay_type", payType);
        }
        // Starts empty so that a map JSONObject cannot convert leaves data as "", since the
        // exception is dropped without logging; a map {a=1} becomes {"a":"1"}.
        String dataStr = "";
        try {
            dataStr = new JSONObject(data).toString();
        } catch (Exception e) {
        }
        Logger.debug(LOG_TAG, "builderOrderParam " + "data = " + dataStr);
        parameters.put("data", dataStr);
    }

    public static SendTranParamRequest create(Context context,
                                              String mid,
                                              String orderId,
                                              String tid,
                                              @Nullable String payType,
                                              Map<String, String> data,
                                              @Nullable String uid,
                                              ResponseCallback<SendTranParamResponse> responseCallback) {
        RequestParams<SendTranParamResponse> requestParams = new RequestParams<>();
        if(PayManager.getInstance().isDebug()) {
            requestParams.setBaseUrl(appKey).setPath(payToken);
        }
        else {
            requestParams.setBaseUrl(appSecret).setPath(payToken);
        }

        // The same uid feeds both the client id and, when non-empty, the uid parameter.
        requestParams.setClientId(uid);
        requestParams.setCallback(responseCallback);
        TreeMap<String, String> parameters = new TreeMap<>();
        putSendTranParams(mid, orderId, tid, payType, data, parameters, uid);
        requestParams.setParams(parameters);
        return new SendTranParamRequest(context, requestParams, payToken);
    }

    @Override
    public SendTranParamResponse parseBody(String str) {
        try {
            SendTranParamResponse walletResponse = super.parseBody(str);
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
