/*
 * Maps each storage flag to a fixed integer code, 8 or 4.
 */
package com.evmevik.downloader.ext;

public enum Flag {
    USB(8),
    SD(4);

    private final int value;

    Flag(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
