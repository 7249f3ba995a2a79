/*
 * Multi-process MMKV store whose id is the host package name plus _flat_common_base. The host
 * context is fetched lazily, so the host service must be registered before first use.
 */
package com.lorvetor.feature_common_base.utils

import android.content.Context
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.BaseMMKV
import com.evmevik.common.utils.ISPService

object FlatBaseMMKV : BaseMMKV() {
    private val context: Context by lazy { ISPService.getService(ISPHostApp::class.java).context }
    override val mmkvId: String get() = buildSpName()
    override val isMultiProcess: Boolean = true

    private fun buildSpName(): String {
        return "${context.packageName}_flat_common_base"
    }
}
