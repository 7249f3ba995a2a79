/*
 * Host-supplied key characters and their private keys. The implementation is fetched once from
 * ISPService under a synchronized lazy and shared through instance.
 */
package com.evmevik.common.host

import com.evmevik.common.utils.ISPService

interface ISPCrypto {

    companion object {
        val instance: ISPCrypto
            get() = Companion.resolveInstance()

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISPService.getService(ISPCrypto::class.java)
        }

        fun resolveInstance(): ISPCrypto {
            return instanceLazy.value
        }
    }

    val privateKeys: HashMap<Char, String>
    val keys: CharArray
}
