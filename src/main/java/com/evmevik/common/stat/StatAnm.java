/*
 * Enum of two stat categories, each carrying the lowercase string that getValue returns.
 */
package com.evmevik.common.stat;

public enum StatAnm {
    GAME("game"),
    TECHNOLOGY("technology");

    private final String value;

    StatAnm(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
