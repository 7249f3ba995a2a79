/*
 * Provides a multi-process key-value store whose id is the host app's package name followed by a
 * fixed suffix.
 */
package com.veldelin.module.service.game.utils

import android.content.Context
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.BaseMMKV
import com.evmevik.common.utils.ISPService

object GameMMKV : BaseMMKV() {

    override val mmkvId: String
        get() = storeName
    override val isMultiProcess: Boolean = true
    /**
     * The host service is looked up only on first use, so it must be registered before the store
     * id is first read.
     */
    private val context: Context by lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }
    private val storeName get() = "${context.packageName}_game_base"
}
