/*
 * auditResult is non-null in Kotlin, so implementers need no null check.
 */
package callback

import model.AuditResult

/**
 * Told the result of each successful audit request.
 */
interface AuditListener {
    fun onAuditResult(auditResult: AuditResult)
}
