/*
 * Connection types as report values: INCONSTANT is 0 and PERSISTENT is 1.
 */
package com.evmevik.cyvaren.biz.report;

public enum ReportConnType {
    INCONSTANT(0), PERSISTENT(1);

    private final int value;

    ReportConnType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
