/*
 * MMKV-backed cache store opened in multi-process mode under an id derived from the host app's
 * package name, with the context resolved lazily from the ISPHostApp service.
 */
package com.evmevik.cloudconfig.utils

import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.BaseMMKV
import com.evmevik.common.utils.ISPService

object CacheMMKV : BaseMMKV() {
    private val contextLazy = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    private fun getContext() = contextLazy.value

    override val isMultiProcess: Boolean get() = true

    override val mmkvId: String get() = "${getContext().packageName}_cloud_torranor_mmkv"
}
