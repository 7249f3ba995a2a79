package com.veldelin.app

import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.host.ISPCrypto
import com.veldelin.module.config.AppConfig

/**
 * The app's content keys for the modules' request encryption, from AppConfig.
 */
@ServiceProvider
class CryptoImpl : ISPCrypto {
    override val privateKeys: HashMap<Char, String> = AppConfig.get().contentKeys

    override val keys: CharArray = privateKeys.keys.sorted().toCharArray()
}
