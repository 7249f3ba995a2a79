// Stand-in for the TikTok OpenSDK auth module (not served): only the members this project calls.
package com.tiktok.open.sdk.auth;

/** Result of an authorization: the auth code and state, or an error code and message. */
public class AuthResponse {
    private final String authCode;
    private final String state;
    private final int errorCode;
    private final String errorMsg;

    public AuthResponse(String authCode, String state, int errorCode, String errorMsg) {
        this.authCode = authCode;
        this.state = state;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** Empty when the authorization failed. */
    public String getAuthCode() {
        return authCode;
    }

    public String getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
