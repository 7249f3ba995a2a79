// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;

/** App hooks for push arrival, clicks, third-party registration state and tokens. */
public interface PushEventListener {
    /** Returning true means the app shows the notification itself. */
    boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** Returning true means the app handled the click. */
    boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    void onThirdPartyPushState(PushType pushType, String action, long resultCode);

    void onTokenReceived(PushType pushType, String token);

    void onTokenReportResult(PushType reportType, int code, PushType finalType, String message);
}
