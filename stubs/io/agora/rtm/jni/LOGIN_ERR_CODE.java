// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
package io.agora.rtm.jni;

/** Login error codes, as reported in {@code ErrorInfo.getErrorCode()}. */
public enum LOGIN_ERR_CODE {
    LOGIN_ERR_OK(0),
    LOGIN_ERR_INVALID_ARGUMENT(3),
    LOGIN_ERR_ALREADY_LOGGED_IN(8);

    private final int value;

    LOGIN_ERR_CODE(int value) {
        this.value = value;
    }

    public final int swigValue() {
        return value;
    }
}
