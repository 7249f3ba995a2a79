/*
 * Sends a log entry to the server and reads back the reply. create copies three named values from
 * a NameValueList into a sorted map, tags the params with the caller's uid as client id, and picks
 * signKey or signSecret as base URL from the encrypt flag, with uidPath as the path. parseBody
 * sets status 1 when the inherited statusCode is 1, and encrypt passes outgoing text through
 * Codec.encode.
 */
package pay.request;

import android.content.Context;

import com.base.paysdk.pay.log.NameValueList;

import pay.response.LogUploadResponse;

import net.jalvovia.HttpRequest;
import net.jalvovia.RequestParams;
import net.jalvovia.ResponseCallback;

import crypto.Codec;

import java.util.TreeMap;

public class LogUploadRequest extends HttpRequest<LogUploadResponse> {


    public LogUploadRequest(final Context context, final RequestParams<LogUploadResponse> requestParams, final String path) {
        super(context, requestParams, path);
    }

    /**
     * Only log_data, log_id and request_time are copied, so any other entries in logParams are not
     * sent.
     */
    public static void putLogParams(NameValueList logParams, TreeMap<String, String> parameters) {
        parameters.put("log_data", logParams.getValue("log_data"));
        parameters.put("log_id", logParams.getValue("log_id"));
        parameters.put("request_time", logParams.getValue("request_time"));
    }

    public static LogUploadRequest create(final Context context,
                                          final NameValueList logParams,
                                          final String uid,
                                          final boolean encrypt,
                                          final ResponseCallback<LogUploadResponse> responseCallback) {
        final RequestParams<LogUploadResponse> requestParams = new RequestParams<>();
        if(encrypt) {
            requestParams.setBaseUrl(signKey).setPath(uidPath);
        }
        else {
            requestParams.setBaseUrl(signSecret).setPath(uidPath);
        }

        requestParams.setClientId(uid);
        requestParams.setCallback(responseCallback);
        final TreeMap<String, String> parameters = new TreeMap<>();
        putLogParams(logParams, parameters);
        requestParams.setParams(parameters);
        requestParams.setEncrypt(encrypt);
        return new LogUploadRequest(context, requestParams, uidPath);
    }

    @Override
    public LogUploadResponse parseBody(String str) {
        try {
            LogUploadResponse response = super.parseBody(str);
            if (statusCode == 1) {
                if (response != null){
                    response.setStatus(1);
                }
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Among these request classes, only this one replaces the inherited encrypt step, here with
     * Codec.encode.
     */
    @Override
    public String encrypt(final String str) {
        return Codec.encode(str);
    }
}
