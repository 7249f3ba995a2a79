/*
 * Holds the PayServiceListener that PayService passes to PayOrderImpl. Builder keeps a listener
 * and copies it into a fresh PayConfig on each build call.
 */
package com.evmevik;

public class PayConfig {

    private PayServiceListener listener;

    public PayServiceListener getListener() {
        return listener;
    }

    public static class Builder {
        private PayServiceListener listener;

        public Builder setListener(PayServiceListener listener) {
            this.listener = listener;
            return this;
        }

        public PayConfig build() {
            PayConfig config = new PayConfig();
            config.listener = this.listener;
            return config;
        }
    }

}
