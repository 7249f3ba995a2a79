/*
 * Holds a debug flag and a PayImplListener; build copies both fields from the nested Builder into
 * a new config.
 */
package com.evmevik.pay.impl;

public class PayImplConfig {
    public boolean debugMode;
    public PayImplListener listener;

    public PayImplListener getListener() {
        return listener;
    }

    /**
     * Builder has no setter for debugMode, so a built config has false unless the public field is
     * assigned directly.
     */
    public static class Builder {
        public boolean debugMode;
        public PayImplListener listener;

        public Builder setListener(PayImplListener listener) {
            this.listener = listener;
            return this;
        }

        public PayImplConfig build() {
            PayImplConfig config = new PayImplConfig();
            config.debugMode = this.debugMode;
            config.listener = this.listener;
            return config;
        }
    }
}
