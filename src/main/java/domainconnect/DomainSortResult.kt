package domainconnect

/**
 * Hosts of one sort, fastest first.
 */
data class DomainSortResult(
    val results: List<DomainConnectInfo>
)
