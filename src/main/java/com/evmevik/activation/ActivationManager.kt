/*
 * Keeps one lazily created ActivationManager that stores a ClientConfig and passes it to an
 * InternalActivationImpl2, which is created on first use.
 */
package com.evmevik.activation

import app.config.ClientConfig
import com.evmevik.activation.impl.InternalActivationImpl2

/**
 * 激活管理<br/>
 */
class ActivationManager {

    companion object {
        val instance: ActivationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivationManager() }

        @JvmStatic
        fun get(): ActivationManager = instance
    }

    var config: ClientConfig? = null
        private set
    private val internalActivationImpl: InternalActivationImpl2 by lazy {
        InternalActivationImpl2()
    }


    /**
     * Java callers see this setter as applyConfig.
     */
    @JvmName("applyConfig")
    fun setConfig(config: ClientConfig){
        this.config = config
        internalActivationImpl.initConfig(config)
    }

    /**
     * Calling this before setConfig creates the implementation without initConfig.
     */
    fun stop(){
        internalActivationImpl.startActivation()
    }



}
