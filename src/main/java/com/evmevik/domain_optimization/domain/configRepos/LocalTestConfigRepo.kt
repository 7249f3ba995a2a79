package com.evmevik.domain_optimization.domain.configRepos

import com.evmevik.domain_optimization.domain.ConfigRepository
import com.evmevik.domain_optimization_api.utils.DomainApiState
import com.evmevik.domain_optimization_api.utils.DomainOptLogger
import kotlinx.coroutines.delay

/**
 * Test source that returns the stored API key after a fixed pause instead of fetching anything.
 */
class LocalTestConfigRepo : ConfigRepository {

    override val name: String = "LocalTest"

    private val lastUpdateTime: Long = System.currentTimeMillis()
    override val createdAt: Long
        get() = lastUpdateTime

    override fun init() {
        DomainOptLogger.debug(logTag, "init ${name}")
    }

    override fun hasConfig(): Boolean {
        return true
    }

    override suspend fun fetchConfig(): String? {
        // A fixed 5-second pause, so callers see network-like latency.
        delay(5_000)
        val data = DomainApiState.instance.apiKey
        DomainOptLogger.debug(logTag, "TestData: $data")
        return data
    }
}
