// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
// Pushes and tokens handed in by the platform services are passed to the app's PushEventListener.
// When the listener leaves display to the library, the push is posted as a plain notification
// whose tap hands the message back to the listener's onNotificationMessageClicked.
package io.rong.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.rong.push.notification.PushNotificationMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String CHANNEL = "push";
    private static final String CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private final AtomicInteger ids = new AtomicInteger();
    private volatile boolean clickReceiverRegistered;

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
        showNotification(context, pushType, message);
        listener.afterNotificationMessageArrived(context, pushType, message);
    }

    /** Posts the push: title and body of a JSON payload (the app's name without a title), else the payload as text. */
    private void showNotification(Context context, PushType pushType, PushNotificationMessage message) {
        Context app = context.getApplicationContext();
        String title = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        String text = message.getPushData();
        try {
            JSONObject json = new JSONObject(text);
            title = json.optString("title", title);
            text = json.optString("body", text);
        } catch (org.json.JSONException notJson) {
            // a plain-text payload is shown as it is
        }
        registerClickReceiver(app);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_HIGH));
        int id = ids.incrementAndGet();
        Intent click = new Intent(CLICKED).setPackage(app.getPackageName())
                .putExtra("pushType", pushType.name()).putExtra("message", message);
        Notification notification = new Notification.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, id, click, PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(CHANNEL, id, notification);
    }

    /** A tap on a posted push: the listener is told of the click with the message it showed. */
    private synchronized void registerClickReceiver(Context app) {
        if (clickReceiverRegistered) return;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushEventListener listener = RongPushClient.getPushEventListener();
                if (listener == null) return;
                listener.onNotificationMessageClicked(context, PushType.valueOf(intent.getStringExtra("pushType")),
                        intent.getParcelableExtra("message", PushNotificationMessage.class));
            }
        }, new IntentFilter(CLICKED), Context.RECEIVER_NOT_EXPORTED);
        clickReceiverRegistered = true;
    }

    /** A new token from a platform service. */
    public void onReceiveToken(Context context, PushType pushType, String token) {
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (listener != null) listener.onTokenReceived(pushType, token);
    }
}
