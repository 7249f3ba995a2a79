package domainconnect

/**
 * Connect time measured for one host; -1 when it could not be reached.
 */
data class DomainConnectInfo(
    val host: String,
    val delayMs: Long
)
