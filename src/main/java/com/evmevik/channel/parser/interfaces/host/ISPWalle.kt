/*
 * getWalle resolves the registered ISPWalle implementation through ISPService and throws
 * IllegalStateException when none is registered.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.common.utils.ISPService

interface ISPWalle: IAttribution {

    companion object {
        fun getWalle(): ISPWalle {
            return ISPService.getServiceOrNull(ISPWalle::class.java)
                ?: throw IllegalStateException("Need impl ${ISPWalle::class.java.simpleName} interface")
        }
    }
}
