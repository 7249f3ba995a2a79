/*
 * A singleton that supplies the pay request URLs. Its two base URLs come from the static netConfig
 * when that is set and the needed field is non-null, and from the cached app config otherwise.
 * Every other getter returns one of these bases, a base with a fixed suffix, or a fixed relative
 * path.
 */
package net.jalvovia;

import net.HttpConfig;

/**
 * The pay server addresses the pay requests read: a base URL for debug and one for release, and
 * the path of each request. PaySdk.init hands in the net config; until then the app's own server
 * settings give the base URLs.
 */
public class AppConfig {

    /**
     * Eager singleton; getInstance always returns this one object.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * Static, so it is shared by every caller. It is null until setNetConfig runs, and each call
     * replaces it wholesale.
     */
    public static HttpConfig netConfig;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static void setNetConfig(HttpConfig config) {
        netConfig = config;
    }

    /** Base URL used when debug is on. */
    public String debugBaseUrl() {
        // Checked per field, so a netConfig without a CDN URL still yields the cached one.
        if (netConfig != null && netConfig.getCdnUrl() != null) {
            return netConfig.getCdnUrl();
        }
        return com.veldelin.module.config.AppConfig.getCached().getCdnUrl();
    }

    /** Base URL used when debug is off. */
    public String releaseBaseUrl() {
        // The same check on fallbackUrl. For example, a netConfig with only cdnUrl set gives its
        // cdnUrl for debug and the cached fallback URL for release.
        if (netConfig != null && netConfig.getFallbackUrl() != null) {
            return netConfig.getFallbackUrl();
        }
        return com.veldelin.module.config.AppConfig.getCached().getFallbackUrl();
    }

    // Base URLs: pay api (debug, release).
    public String getAppKey() {
        // The bases are recomputed on every call rather than cached, so they follow netConfig and
        // the cached app config as those change.
        return debugBaseUrl();
    }

    public String getAppSecret() {
        return releaseBaseUrl();
    }

    // Base URLs: bank and wallet lists (debug, release).
    public String getApiDomain() {
        return debugBaseUrl();
    }

    public String getApiPath() {
        return releaseBaseUrl();
    }

    // Base URLs: log upload (debug, release).
    public String getSignKey() {
        return debugBaseUrl();
    }

    public String getSignSecret() {
        return releaseBaseUrl();
    }

    // Full URLs of the cancel-pay checksum request, which adds no path (debug, release).
    public String getPayVersion() {
        // Joined by plain concatenation, so the base must end in "/" or the two parts run
        // together.
        return debugBaseUrl() + "pay/cancel_checksum";
    }

    public String getPayName() {
        return releaseBaseUrl() + "pay/cancel_checksum";
    }

    // Paths.
    public String getPayChannel() {
        // Every path here is a constant relative string without a leading slash, meant to be
        // joined to one of the base URLs.
        return "pay/get_pay_config";
    }

    public String getPayCurrency() {
        return "pay/currency";
    }

    public String getPayStatus() {
        return "pay/phone_pay";
    }

    public String getPayMerchant() {
        return "pay/card_pay";
    }

    public String getPayOrder() {
        return "pay/google_play/order";
    }

    public String getPayToken() {
        return "pay/send_tran_param";
    }

    public String getPayNonce() {
        return "pay/cancel";
    }

    public String getPayTimestamp() {
        return "pay/pay_methods";
    }

    public String getUidPath() {
        return "pay/log_upload";
    }
}
