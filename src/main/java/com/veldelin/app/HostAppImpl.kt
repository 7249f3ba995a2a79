/*
 * Implements ISPHostApp by reading the context from AppContextHolder on every access, so it always
 * reflects what is stored there, and by returning null for crypto.
 */
package com.veldelin.app

import android.content.Context
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.crypto.IDataCrypto
import com.evmevik.common.host.ISPHostApp

/**
 * The app as host of the modules: its context, and no crypto of its own, so CryptoHelper uses
 * DefaultCrypto.
 */
@ServiceProvider
class HostAppImpl : ISPHostApp {
    override val context: Context
        get() = AppContextHolder.appContext

    override val crypto: IDataCrypto?
        get() = null
}
