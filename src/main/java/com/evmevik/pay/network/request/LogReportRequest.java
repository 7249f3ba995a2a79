/*
 * Sends a log record to the server. The log data, log id and request time are copied from a
 * NameValueList into a sorted map, and the request uses cancelPath as both path and key. encode
 * passes the parameter string through XEncode.encryptAgain. parseJson marks status 1 on the parsed
 * response.
 */
package com.evmevik.pay.network.request;

import android.content.Context;

import com.evmevik.network.BaseVMRequest;
import com.evmevik.network.Builder;
import com.evmevik.network.ResponseListener;
import com.evmevik.pay.log.NameValueList;
import com.evmevik.pay.log.XEncode;
import com.evmevik.pay.network.response.LogReportResponse;

import java.util.TreeMap;

public class LogReportRequest extends BaseVMRequest<LogReportResponse> {

    public LogReportRequest(Context context, Builder<LogReportResponse> builder, String key) {
        super(context, builder, key);
    }

    /**
     * Copies exactly three values, whatever else the list holds.
     */
    public static void putParams(NameValueList nameValueList, TreeMap<String, String> params){
        params.put("log_data", nameValueList.getValue("log_data"));
        params.put("log_id", nameValueList.getValue("log_id"));
        params.put("request_time", nameValueList.getValue("request_time"));
    }
    /**
     * In debug mode the base URL is BaseVMRequest.gameId, otherwise serverHost. The caller's
     * client id and debug flag are both set on the builder.
     */
    public static LogReportRequest createRequest(Context context, NameValueList nameValueList, String clientId, boolean isDebug, ResponseListener<LogReportResponse> listener){
        Builder<LogReportResponse> builder = new Builder<>();
        if (isDebug) {
            builder.setBaseUrl(BaseVMRequest.gameId).setPath(BaseVMRequest.cancelPath);
        } else {
            builder.setBaseUrl(BaseVMRequest.serverHost).setPath(BaseVMRequest.cancelPath);
        }
        builder.setClientId(clientId);
        builder.setListener(listener);
        TreeMap<String, String> params = new TreeMap<>();
        putParams(nameValueList,params);
        builder.setParams(params);
        builder.setDebug(isDebug);
        return new LogReportRequest(context, builder, BaseVMRequest.cancelPath);
    }

    @Override
    public LogReportResponse parseJson(String json) {
        try {
            LogReportResponse response = super.parseJson(json);
            if (status == 1 && response != null) {
                response.setStatus(1);
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public String encode(String requestParams) {
        // 第二次加密
        return XEncode.encryptAgain(requestParams);
    }

}
