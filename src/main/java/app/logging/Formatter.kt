package app.logging

/**
 * A replaceable formatter of the report log content (ReportConfig.formatter).
 */
interface Formatter
