/*
 * A test config source that is always available and, after a fixed five-second wait, returns the
 * current API key from DomainApiState as its config. Its creation time never changes.
 */
package com.evmevik.domain_optimization.domain.configRepos

import com.evmevik.domain_optimization.domain.ConfigRepository
import com.evmevik.domain_optimization_api.utils.DomainApiState
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import kotlinx.coroutines.delay

class LocalTestConfigRepo : ConfigRepository {

    override fun getName(): String = "LocalTest"

    val logTag: String
        get() = ConfigRepository.ConfigRepositoryDefaults.getDisplayName(this)

    private val lastUpdateTime: Long = System.currentTimeMillis()
    override fun getCreatedAt(): Long = lastUpdateTime

    override fun init() {
        DomainOptLogger.debug(logTag, "init ${getName()}")
    }

    override fun hasConfig(): Boolean {
        return true
    }

    override suspend fun fetchConfig(): String? {
        // delay suspends rather than blocking the caller's thread, and it can be cancelled.
        delay(5_000)
        val data = DomainApiState.INSTANCE.apiKey
        DomainOptLogger.debug(logTag, "TestData: $data")
        return data
    }
}
