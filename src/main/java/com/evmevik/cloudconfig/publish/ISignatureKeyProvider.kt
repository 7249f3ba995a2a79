/*
 * Supplies the signature key string that InitConfig hands to HostInfo.
 */
package com.evmevik.cloudconfig.publish

interface ISignatureKeyProvider {
    fun getSignatureKey(): String
}
