// Stand-in for the TikTok OpenSDK auth module (not served): only the members this project calls.
package com.tiktok.open.sdk.auth.utils;

import android.util.Base64;

import java.security.SecureRandom;

/** PKCE helpers (RFC 7636). */
public final class PKCEUtils {
    private PKCEUtils() {
    }

    /** A fresh code verifier: 32 random bytes, base64url without padding (43 characters). */
    public static String generateCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
