/*
 * Report strategies numbered 0 to 3 in declaration order, so getValue equals the ordinal.
 */
package com.evmevik.cyvaren.biz.report;

public enum ReportStrategy {
    INCONSTANT(0), PERSISTENT(1), INCONSTANT_PRECEDE(2), PERSISTENT_PRECEDE(3);

    private final int value;

    ReportStrategy(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
