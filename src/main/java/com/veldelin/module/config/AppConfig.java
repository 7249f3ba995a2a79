/*
 * Holds fixed endpoints and identifiers as one eagerly built singleton. Most getters return
 * constants built from LOCAL_SERVER. getDohUrl and getRsaPublicKey read JVM system properties on
 * each call, and getAppVersion asks the package manager on each call. There are no mutable fields,
 * so repeated calls differ only where a property or the installed package changed.
 */
package com.veldelin.module.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.veldelin.app.AppContextHolder;

import java.util.Collections;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The app's server settings and keys. Every server is the local replacement server on this
 * machine, http://127.0.0.1:LOCAL_PORT; keys are local values that server accepts.
 * config, instance, get(), getConfig(), getCached() and factory.get() all give the same object.
 */
public final class AppConfig {
    /**
     * The port feeds both LOCAL_SERVER and getApiHost, so changing it moves every endpoint.
     */
    public static final int LOCAL_PORT = 18080;
    public static final String LOCAL_SERVER = "http://127.0.0.1:" + LOCAL_PORT;

    /**
     * Static fields initialise in textual order, so config is set before instance and factory copy
     * it and neither sees null.
     */
    public static final AppConfig config = new AppConfig();
    public static final AppConfig instance = config;
    public static final Supplier<AppConfig> factory = () -> config;

    public static AppConfig get() {
        return config;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static AppConfig getCached() {
        return config;
    }

    /** TikTok login client key and redirect scheme. */
    public final String CLIENT_KEY = "local-client-key";
    public final String DEEP_LINK_SCHEME = "veldelin://auth";

    /**
     * Private, so the static config is the only instance.
     */
    private AppConfig() {
    }

    /** Host and port of the API server, without scheme. */
    public String getApiHost() {
        return "127.0.0.1:" + LOCAL_PORT;
    }

    /** Base URL of the HTTP API, ending in "/". */
    public String getBaseUrl() {
        return LOCAL_SERVER + "/";
    }

    /** Service gateway URL (PB requests, language texts, audit, crash reports). */
    public String getSgwUrl() {
        return LOCAL_SERVER + "/";
    }

    public String getDohServer() {
        return LOCAL_SERVER + "/dns-query";
    }

    /**
     * The DoH setting: a DNS-over-HTTPS URL that each of DoHServerRegistry's DoH servers asks (and
     * whose host bootstraps it) in place of its own public address; null, keeping those
     * addresses, unless the run sets the system property "app.doh.url" (the build's test runs set
     * it to the local server's /dns-query).
     */
    public String getDohUrl() {
        // Read on every call, so a property set later takes effect on the next call.
        return System.getProperty("app.doh.url");
    }

    public Set<String> getDohHosts() {
        // A one-element immutable set; adding to it throws UnsupportedOperationException.
        return Collections.singleton("127.0.0.1");
    }

    /** Log upload host, without a trailing "/": the upload path starts with one. */
    public String getTraceUrl() {
        return LOCAL_SERVER;
    }

    public String getDeviceHost() {
        return LOCAL_SERVER;
    }

    public String getDidPath() {
        return "/api/device/did";
    }

    public String getInstallPath() {
        return "/api/device/install";
    }

    public String getSignInPath() {
        return "/api/device/sign_in";
    }

    public String getCdnUrl() {
        return LOCAL_SERVER + "/";
    }

    public String getFallbackUrl() {
        return LOCAL_SERVER + "/";
    }

    /**
     * The RSA setting: an RSA public key (PKCS#1, Base64) that the RPC client wraps its AES keys
     * with in place of AppInitHelper's own; null, keeping that key, unless the run sets the system
     * property "app.rsa.public_key" (the build's test runs set it to the key whose private half the
     * local server holds).
     */
    public String getRsaPublicKey() {
        // Read on every call, like getDohUrl.
        return System.getProperty("app.rsa.public_key");
    }

    public String getAppKey() {
        return "local-app-key";
    }

    public String getAppSecret() {
        return "local-app-secret";
    }

    public String getAppId() {
        return "local-app-id";
    }

    /** RTC/RTM app id. */
    public String getAccessKey() {
        return "local-access-key";
    }

    public String getAppCode() {
        return "local-app-code";
    }

    public String getLogReportKey() {
        return "local-log-key";
    }

    public String getTraceAppKey() {
        return "local-trace-key";
    }

    public String getChannel() {
        return "DEFAULT";
    }

    public String getRegion() {
        return "";
    }

    /**
     * The installed version name; empty before the app context is set or when the package is not
     * found.
     */
    public String getAppVersion() {
        if (!AppContextHolder.INSTANCE.isAppContextReady()) {
            return "";
        }
        // Any exception, not only a missing package, yields an empty string.
        try {
            Context context = AppContextHolder.INSTANCE.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }
}
