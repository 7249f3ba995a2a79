/*
 * Result codes returned by getValue: INVALID is -1, DONE is 1 and WAIT_DOWNLOAD is 2.
 */
package com.evmevik.offline_resource.listener;

public enum ErrorCode {
    INVALID(-1), DONE(1), WAIT_DOWNLOAD(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
