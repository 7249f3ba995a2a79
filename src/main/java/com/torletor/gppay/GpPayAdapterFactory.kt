/*
 * Registers one pay implementation, GooglePlayImpl, under the key "google_play" in the factory
 * named "in".
 */
package com.torletor.gppay

import com.evmevik.pay.IPayAdapterFactory
import com.torletor.gppay.googleplay.GooglePlayImpl

/**
 *
 * @类名 GpPayAdapterFactory
 */
internal class GpPayAdapterFactory : IPayAdapterFactory() {
    override fun getFactoryName(): String = "in"

    override fun registerPayTypes() {
        payTypes["google_play"] = GooglePlayImpl()
    }
}
