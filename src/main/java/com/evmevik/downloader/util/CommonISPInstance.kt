/*
 * Gives downloader code a shared logger and the host app's Context, both looked up through
 * ISPService.
 */
package com.evmevik.downloader.util

import android.content.Context
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.host.ISPZLog
import com.evmevik.common.utils.ISPService

object CommonISPInstance {
    val log: ISPZLog = ISPService.getService(ISPZLog::class.java)
    /**
     * Looked up again on every read, while log is resolved once when the object first initializes.
     */
    val context: Context
        get() = ISPService.getService(ISPHostApp::class.java).context
}
