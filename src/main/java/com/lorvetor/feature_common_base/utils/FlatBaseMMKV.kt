package com.lorvetor.feature_common_base.utils

import android.content.Context
import com.evmevik.common.utils.BaseMMKV
import com.evmevik.common.utils.ISPService

/**
 * Key-value store shared across processes, with a file name scoped to the app package.
 */
object FlatBaseMMKV : BaseMMKV() {
    /**
     * Resolved lazily so the application object is only looked up on first use, not when the
     * object loads.
     */
    private val context: Context by lazy { ISPService.getISPApp().getApp() }
    override fun getSpName(): String = buildSpName()
    override fun isMultiProcess(): Boolean = true

    private fun buildSpName(): String {
        return "${context.packageName}_flat_common_base"
    }
}
