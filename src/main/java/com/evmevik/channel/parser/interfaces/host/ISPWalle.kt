package com.evmevik.channel.parser.interfaces.host

import com.evmevik.common.utils.ISPService

interface ISPWalle: IAttribution {

    companion object {
        /**
         * Throws IllegalStateException when no implementation is registered, so callers never
         * receive null.
         */
        fun getWalle(): ISPWalle {
            val impl = ISPService.getServiceOrNull(ISPWalle::class.java)
            return impl
                ?: throw IllegalStateException("Need impl ${ISPWalle::class.java.simpleName} interface")
        }
    }
}
