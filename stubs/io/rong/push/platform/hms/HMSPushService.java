// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
package io.rong.push.platform.hms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

import io.rong.push.PushManager;
import io.rong.push.PushType;

/** HMS push service base: receives messages and passes new tokens to the push manager. */
public class HMSPushService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
        PushManager.getInstance().onReceiveToken(this, PushType.HUAWEI, token);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
