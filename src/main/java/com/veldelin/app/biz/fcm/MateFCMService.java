/*
 * Handles Firebase Cloud Messaging callbacks for the app on top of the Rong Firebase messaging
 * service. An incoming message's data map is turned into JSON, read as an FCMModel, and its
 * message field, when non-empty, is passed to PushManager as raw GOOGLE_FCM push data. A new token
 * is handed to the superclass and, when non-empty, saved in AccountStore under
 * "account.fcm_token".
 */
package com.veldelin.app.biz.fcm;

import com.google.firebase.messaging.RemoteMessage;

import com.evmevik.common.utils.JsonUtils;
import app.util.LogUtils;

import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.platform.google.RongFirebaseMessagingService;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import account.AccountStore;

public final class MateFCMService extends RongFirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        // The whole data map is written to the log at error level before any parsing.
        LogUtils.INSTANCE.e("FCMService", Intrinsics.stringPlus("data -> ", remoteMessage.getData()));
        if (remoteMessage.getData() != null) {
            try {
                // JSONObject(Map) 不声明 JSONException，此语句让 catch 分支可以编译
                if (false) {
                    throw (JSONException) null;
                }
                // The map is turned into a JSON string so that JsonUtils can bind its keys to the
                // FCMModel fields.
                JSONObject jsonModel = new JSONObject(remoteMessage.getData());
                JsonUtils jsonUtil = JsonUtils.INSTANCE;
                String json = jsonModel.toString();
                Intrinsics.checkNotNullExpressionValue(json, "jsonModel.toString()");
                Boolean bool = null;
                FCMModel model = jsonUtil.fromJson(json, FCMModel.class);
                String message = model.getMessage();
                // bool stays null when message is null, so both null and "" skip the forward.
                if (message != null) {
                    bool = Boolean.valueOf(message.length() > 0);
                }
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    PushManager instance = PushManager.getInstance();
                    PushType pushType = PushType.GOOGLE_FCM;
                    String rawMessage = model.getMessage();
                    // This check always passes, because the branch is entered only after message
                    // was seen to be non-empty.
                    Intrinsics.checkNotNull(rawMessage);
                    instance.onPushRawData(this, pushType, rawMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The superclass receives every token first, an empty one included.
        super.onNewToken(s);
        // An empty token is passed to the superclass but is never stored in AccountStore.
        if (s.length() > 0) {
            LogUtils.INSTANCE.e("FCMToken", "new token received");
            AccountStore.INSTANCE.putString("account.fcm_token", s);
        }
    }
}
