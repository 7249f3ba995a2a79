/*
 * A process-wide singleton facade that forwards parser lookup, dispatch, fallback dispatch and
 * release to one lazily built InternalInstallImpl. Building that object reads the install config
 * and picks the attribution sources, so whichever method runs first pays that cost unless prepare
 * was called earlier.
 */
package com.evmevik.channel.install

import com.evmevik.channel.install.impl.InternalInstallImpl
import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher
import com.evmevik.channel.parser.interfaces.IParser

class InstallManager private constructor() {

    companion object {
        /**
         * Synchronized lazy keeps getInstance returning a single instance even when first calls
         * race across threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InstallManager()
        }

        @JvmStatic
        fun getInstance() = instanceLazy.value
    }

    /**
     * Default lazy mode is synchronized as well, so concurrent first calls still build only one
     * InternalInstallImpl.
     */
    private val internalInstallImpl = lazy {
        InternalInstallImpl()
    }

    private fun getInternalInstall(): InternalInstallImpl {
        return internalInstallImpl.value
    }

    /**
     * Builds the attribution sources now instead of on the first dispatch.
     */
    fun prepare() {
        getInternalInstall()
    }

    fun getParser(): IParser ?{
        return getInternalInstall().getParser();
    }

    fun clear() {
        getInternalInstall().release()
    }

    fun startDispatch(dispatcher: IInstallInfoDispatcher) {
        getInternalInstall().startDispatch(dispatcher)
    }

    fun dispatchFallback(dispatcher: IInstallInfoDispatcher){
        getInternalInstall().dispatchFallback(dispatcher);
    }
}
