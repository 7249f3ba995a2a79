/*
 * Carries boolean flags recording which interception steps applied to a response, all false by
 * default.
 */
package app.network4

data class NetworkInterceptionMetrics(
        val criteriaMatched: Boolean = false,
        val statusCode: Boolean = false,
        val headerAdded: Boolean = false,
        val headerReplaced: Boolean = false,
        val bodyReplaced: Boolean = false,
        val bodyModified: Boolean = false
)
