/*
 * Supplies a name made of a fixed prefix and the device signature. The signature is read from
 * DeviceInfo once, on first access, and then reused.
 */
package com.evmevik.cloudconfig.core

import android.content.Context
import app.callbacks.NameProvider
import com.evmevik.common.utils.DeviceInfo

class SignatureProvider(context: Context) : NameProvider {
    private val signatureLazy: String by lazy {
    	DeviceInfo.getSignature(context)
    }

    val baseSignature: String
        get() = signatureLazy

    override fun getName(): String = "____signature$baseSignature"
}
