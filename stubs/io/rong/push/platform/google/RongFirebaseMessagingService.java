// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
package io.rong.push.platform.google;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.rong.push.PushManager;
import io.rong.push.PushType;

/** FCM service base: passes new tokens to the push manager. */
public class RongFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushManager.getInstance().onReceiveToken(this, PushType.GOOGLE_FCM, token);
    }
}
