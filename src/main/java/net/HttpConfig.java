/*
 * A plain holder of four server URLs and a debug flag. Builder collects the values and build
 * copies them into a new HttpConfig, so one builder can produce several independent configs.
 */
package net;

/**
 * Server addresses and debug flag handed to PaySdk.init; built through Builder.
 */
public class HttpConfig {
    /**
     * Public and non-final, so any holder of a built config can change it; the getters just return
     * these fields.
     */
    public String cdnUrl;
    public String secondaryCdnUrl;
    public String fallbackUrl;
    public String secondaryFallbackUrl;
    public boolean debug;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getSecondaryCdnUrl() {
        return secondaryCdnUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getSecondaryFallbackUrl() {
        return secondaryFallbackUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * URLs that are never set stay null and debug stays false. No value is checked, so build also
     * accepts an untouched builder.
     */
    public static class Builder {
        public String cdnUrl;
        public String secondaryCdnUrl;
        public String fallbackUrl;
        public String secondaryFallbackUrl;
        public boolean debug;

        /**
         * Each setter overwrites its field and returns this for chaining.
         */
        public Builder cdnUrl(String cdnUrl) {
            this.cdnUrl = cdnUrl;
            return this;
        }

        public Builder secondaryCdnUrl(String secondaryCdnUrl) {
            this.secondaryCdnUrl = secondaryCdnUrl;
            return this;
        }

        public Builder fallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder secondaryFallbackUrl(String secondaryFallbackUrl) {
            this.secondaryFallbackUrl = secondaryFallbackUrl;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Copies field by field at call time, so later builder changes do not touch configs
         * already built.
         */
        public HttpConfig build() {
            HttpConfig config = new HttpConfig();
            config.cdnUrl = cdnUrl;
            config.secondaryCdnUrl = secondaryCdnUrl;
            config.fallbackUrl = fallbackUrl;
            config.secondaryFallbackUrl = secondaryFallbackUrl;
            config.debug = debug;
            return config;
        }
    }
}
