// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
package io.agora.rtm.jni;

/** Channel join error codes, as reported in {@code ErrorInfo.getErrorCode()}. */
public enum JOIN_CHANNEL_ERR {
    JOIN_CHANNEL_ERR_OK(0),
    JOIN_CHANNEL_ERR_ALREADY_JOINED(6),
    JOIN_CHANNEL_ERR_USER_NOT_LOGGED_IN(102);

    private final int value;

    JOIN_CHANNEL_ERR(int value) {
        this.value = value;
    }

    public final int swigValue() {
        return value;
    }
}
