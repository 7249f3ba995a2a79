/*
 * Resolves the content URI for this package's ConfigProvider fetch_update path and whether the
 * current process is the main one, both computed lazily from the ISPHostApp context.
 */
package com.evmevik.cloudconfig.utils

import android.content.Context
import android.net.Uri
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.AndroidUtils
import com.evmevik.common.utils.ISPService

object ProcessUtils {
    private val contextLazy = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    private fun getContext() = contextLazy.value

    private fun buildProviderUri(context: Context, path: String): Uri {
        return Uri.parse("content://${context.packageName}.ConfigProvider/$path")
    }

    val fetchUpdateUriLazy = lazy {
        buildProviderUri(getContext(), "fetch_update")
    }

    val fetchUpdateUri: Uri
        get() {
            return fetchUpdateUriLazy.value
        }

    private var initialized: Boolean = false
    private var mainProcess: Boolean = false

    @Synchronized
    fun checkMainProcess(context: Context) {
        if (initialized) return
        // Main process means the process name equals the package name; for example,
        // com.example.app matches but com.example.app:remote does not.
        mainProcess = context.packageName == AndroidUtils.getProcessName(context)
        initialized = true
    }

    fun isMainProcess(): Boolean {
        // checkMainProcess is synchronized and returns early once initialized, so the first
        // computed result is kept for the life of the process.
        if (!initialized) {
            checkMainProcess(getContext())
        }
        return mainProcess
    }
}
