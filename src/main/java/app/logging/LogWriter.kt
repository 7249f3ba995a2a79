package app.logging

/**
 * A replaceable writer of the report logs (ReportConfig.logger).
 */
interface LogWriter
