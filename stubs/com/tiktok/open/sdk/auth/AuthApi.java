// Stand-in for the TikTok OpenSDK auth module (not served): only the members this project calls.
// No TikTok app or web flow is reachable from here, so authorize launches nothing and returns
// false. Reading a result (getAuthResponseFromIntent) parses the redirect the app was opened with:
// a URI starting with the redirect URI, carrying code and state, or error and error_description.
package com.tiktok.open.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AuthApi {
    private static final int ERROR_UNKNOWN = -1;

    public enum AuthMethod {
        TikTokApp
    }

    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    /** Starts the authorization; false when it could not be launched. */
    public boolean authorize(AuthRequest request, AuthMethod authMethod) {
        return false;
    }

    /** The authorization result carried by intent, or null when intent is not that redirect. */
    public AuthResponse getAuthResponseFromIntent(Intent intent, String redirectUri) {
        if (intent == null || redirectUri == null || redirectUri.isEmpty()) return null;
        Uri data = intent.getData();
        if (data == null || !data.toString().startsWith(redirectUri)) return null;
        String code = data.getQueryParameter("code");
        String state = data.getQueryParameter("state");
        if (code != null && !code.isEmpty()) {
            return new AuthResponse(code, state, 0, null);
        }
        String error = data.getQueryParameter("error");
        String description = data.getQueryParameter("error_description");
        int errorCode = ERROR_UNKNOWN;
        if (error != null) {
            try {
                errorCode = Integer.parseInt(error);
            } catch (NumberFormatException ignored) {
                // A named error keeps the unknown code; its name goes into the message.
                if (description == null) description = error;
            }
        }
        return new AuthResponse("", state, errorCode, description);
    }
}
