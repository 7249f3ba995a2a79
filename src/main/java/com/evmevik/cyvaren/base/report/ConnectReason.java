/*
 * Reasons for a connection, each with a numeric code: NORMAL is 0 and RECONNECT is 8.
 */
package com.evmevik.cyvaren.base.report;

public enum ConnectReason {
    NORMAL(0), RECONNECT(8);

    private final int code;

    ConnectReason(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
