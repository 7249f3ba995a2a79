/*
 * Outcome of a report, each mapped to a lowercase string used as its report value, e.g. FAILURE
 * gives failure.
 */
package com.evmevik.nettier.model;

public enum ReportResult {
    NONE("none"), SUCCESS("success"), FAILURE("failure"), CANCEL("cancel");
    private final String reportValue;

    ReportResult(String reportValue) {
        this.reportValue = reportValue;
    }

    public final String getReportValue() {
        return this.reportValue;
    }
}
