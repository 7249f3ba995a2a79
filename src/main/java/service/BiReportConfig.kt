/*
 * Returning false from isReportEnabled turns the reports off.
 */
package service

/**
 * Lets the app switch the domain optimization BI reports; with no implementation registered they
 * are on.
 */
interface BiReportConfig {
    fun isReportEnabled(): Boolean
}
