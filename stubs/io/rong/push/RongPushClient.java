// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
package io.rong.push;

/** Entry point the app uses to install its push event listener. */
public class RongPushClient {
    private static volatile PushEventListener pushEventListener;

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    static PushEventListener getPushEventListener() {
        return pushEventListener;
    }
}
