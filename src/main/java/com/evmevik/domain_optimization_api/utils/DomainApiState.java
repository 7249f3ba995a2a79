/*
 * Keeps API settings in public static mutable fields that default to empty strings and false. The
 * singleton's getters read those statics, so a write from any code is visible through INSTANCE.
 */
package com.evmevik.domain_optimization_api.utils;

public final class DomainApiState {
    public static String baseUrl = "";
    public static boolean debug = false;
    public static boolean enabled = false;
    public static String apiKey = "";
    public static final DomainApiState INSTANCE = new DomainApiState();

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
