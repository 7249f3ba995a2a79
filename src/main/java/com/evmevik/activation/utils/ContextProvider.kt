/*
 * Returns an Android Context, preferring the activation config's context and otherwise asking the
 * service registry for the host app's context.
 */
package com.evmevik.activation.utils

import android.content.Context
import com.evmevik.activation.ActivationManager
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService

internal object ContextProvider {

    fun getContext(): Context {
        return ActivationManager.instance.config?.context ?: ISPService.getService(ISPHostApp::class.java).context
    }

}
