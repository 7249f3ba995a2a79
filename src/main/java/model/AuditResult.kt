package model

/**
 * The server's audit flags and the device attributes it matched.
 */
data class AuditResult(
    val auditToggle: Boolean,
    val isFirstPub: Boolean,
    val isIntranet: Boolean,
    val attrs: Map<String, String>?,
)
