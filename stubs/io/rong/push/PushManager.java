// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
// Pushes and tokens handed in by the platform services are passed to the app's PushEventListener.
// No notification is drawn here: when the listener leaves display to the library, the push is
// only reported to it as arrived.
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onPushRawData(Context context, PushType pushType, String data) {
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (listener == null) return;
        PushNotificationMessage message =
                new PushNotificationMessage(pushType.getName(), data, System.currentTimeMillis());
        // A listener that returns true shows the push itself, so the library's part ends here.
        if (listener.preNotificationMessageArrived(context, pushType, message)) return;
        listener.afterNotificationMessageArrived(context, pushType, message);
    }

    /** A new token from a platform service. */
    public void onReceiveToken(Context context, PushType pushType, String token) {
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (listener != null) listener.onTokenReceived(pushType, token);
    }
}
