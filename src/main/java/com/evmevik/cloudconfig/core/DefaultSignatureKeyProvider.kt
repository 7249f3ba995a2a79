/*
 * Builds the signature key by appending the app version name to a fixed prefix. The version name
 * is read once from DeviceUtils and then reused.
 */
package com.evmevik.cloudconfig.core

import android.content.Context
import com.evmevik.cloudconfig.publish.ISignatureKeyProvider
import com.evmevik.common.utils.DeviceUtils

/**
 * description: default signature key provider
 */
class DefaultSignatureKeyProvider(context: Context) : ISignatureKeyProvider {

    private val versionNameLazy = lazy {
        return@lazy DeviceUtils.getVersionName(context)
    }

    override fun getSignatureKey(): String {
        return "____signature${getVersionName()}"
    }

    private fun getVersionName() = versionNameLazy.value

}
