/*
 * Routes reads and writes of the last config repo data and source to a storage delegate that
 * initialize picks: MmkvConfig when useMmkv is set, otherwise FallbackConfig.
 */
package app.domainconfig

import android.content.Context

object ConfigRouter : ConfigRepo {

    var delegate: ConfigRepo? = null
        private set

    /**
     * Read only inside initialize, so it must be set before that call to take effect.
     */
    var useMmkv = false

    fun initialize(context: Context) {
        delegate = if (useMmkv) {
            MmkvConfig.also {
                it.initMmkv(context)
            }
        } else {
            FallbackConfig
        }
    }

    /**
     * Before initialize, delegate is null, so the getters return null and the setters drop the
     * value.
     */
    override fun getLastConfigRepoData(): String? {
        return delegate?.lastConfigRepoData
    }

    override fun setLastConfigRepoData(data: String?) {
        delegate?.lastConfigRepoData = data
    }

    override fun getLastConfigRepoSource(): String? {
        return delegate?.lastConfigRepoSource
    }

    override fun setLastConfigRepoSource(data: String?) {
        delegate?.lastConfigRepoSource = data
    }


}
