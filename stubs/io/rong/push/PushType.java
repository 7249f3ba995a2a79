// Stand-in for the RongCloud push SDK (not served): only the members this project calls.
package io.rong.push;

/** The third-party channel a push or token came through. */
public enum PushType {
    GOOGLE_FCM,
    HUAWEI;

    public String getName() {
        return name();
    }
}
