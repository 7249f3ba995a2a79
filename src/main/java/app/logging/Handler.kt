package app.logging

/**
 * A replaceable destination for the report logs (ReportConfig.handler).
 */
interface Handler
