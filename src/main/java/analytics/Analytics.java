/*
 * Turns one event into an upload: an event name, a uid and alternating name/value arguments become
 * a JSON object. That object is wrapped with a random log id and the send time and handed to
 * LogUploadRequest with PayManager's debug flag. Errors while building or uploading are only
 * logged, so track never throws to its caller.
 */
package analytics;

import android.content.Context;

import com.base.paysdk.pay.log.NameValueList;

import org.json.JSONObject;

import java.util.UUID;

import app.maintainer.Logger;
import net.jalvovia.ResponseCallback;
import pay.facade.PayManager;
import pay.request.LogUploadRequest;
import pay.response.LogUploadResponse;

/**
 * Pay SDK event log: each event goes to the log server as one LogUploadRequest.
 */
public class Analytics {
    public static final Logger.LogTag LOG = new Logger.LogTag("Analytics");

    public static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /**
     * Sends one event for the user. params are name, value pairs; a trailing name without a value
     * is dropped, and a null value is sent as "".
     */
    public void track(Context context, String event, String uid, Object... params) {
        // A null context drops the event without logging, as the request is built from its
        // application context.
        if (context == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("event", event);
            data.put("uid", uid);
            // For params = {"a", 1, "b"} the loop puts a=1 and stops, since i + 1 is then 3, which
            // is not below 3.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // Values are stringified, so 1 is sent as "1", and a repeated name replaces the
                // earlier one in the JSONObject.
                data.put(String.valueOf(params[i]), params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
            }
            NameValueList logParams = new NameValueList();
            logParams.add("log_data", data.toString());
            // A new UUID on every call gives each upload its own log_id, even for identical
            // events.
            logParams.add("log_id", UUID.randomUUID().toString());
            logParams.add("request_time", String.valueOf(System.currentTimeMillis()));
            Logger.debug(LOG, "track " + event);
            LogUploadRequest.create(context.getApplicationContext(), logParams, uid, PayManager.getInstance().isDebug(),
                    new ResponseCallback<LogUploadResponse>() {
                        @Override
                        public void onFailure(Exception e, Object tag) {
                            Logger.error(LOG, "upload " + event + " fail: " + (e != null ? e.getMessage() : ""));
                        }

                        @Override
                        public void onSuccess(LogUploadResponse result, Object tag, boolean fromCache) {
                        }
                    }).execute();
        } catch (Exception e) {
            // JSON errors and any exception thrown while creating or starting the request land
            // here.
            Logger.error(LOG, "track " + event + " error: " + e.getMessage());
        }
    }

    public void trackEvent(Context context, String event, String uid, Object... params) {
        track(context, event, uid, params);
    }
}
