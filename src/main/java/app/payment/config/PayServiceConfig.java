/*
 * Carries the listener to a pay service; a config is made through Builder.
 */
package app.payment.config;

import context.PayActivityContext;

/**
 * Settings of a pay service: the listener that gets the order's outcome. Built through Builder.
 */
public class PayServiceConfig {
    public PayActivityContext listener;

    public PayActivityContext getListener() {
        return listener;
    }

    public static class Builder {
        public PayActivityContext listener;

        public Builder setListener(PayActivityContext listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each build makes a new config with the builder's current listener, or null if none was
         * set. Calling setListener later does not change configs already built.
         */
        public PayServiceConfig build() {
            PayServiceConfig config = new PayServiceConfig();
            config.listener = this.listener;
            return config;
        }
    }
}
