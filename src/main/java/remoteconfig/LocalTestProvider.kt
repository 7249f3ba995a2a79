/*
 * isEnabled is always true, so once this source is chosen it always serves. fetchData reads
 * LocalConfigStore on every call, so configs stored later show up in the next fetch.
 */
package remoteconfig

import cloud.torranor.RemoteConfigProvider
import localconfig.LocalConfigStore
import zalrolio.TpcLogger

/**
 * Test source chosen by name in RepoConfigHolder.enabledRepos: it fetches nothing and serves the
 * configs kept in LocalConfigStore ("{}" when none are kept).
 */
class LocalTestProvider : RemoteConfigProvider {
    override fun initialize() {
        TpcLogger.debug(logTag, "init success")
    }

    override fun isEnabled(): Boolean = true

    override fun getName(): String = "LocalTest"

    override suspend fun fetchData(): String = LocalConfigStore.load() ?: "{}"
}
