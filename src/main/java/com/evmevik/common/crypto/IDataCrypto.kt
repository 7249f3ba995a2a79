/*
 * Contract for encrypting and decoding strings; both results may be null.
 */
package com.evmevik.common.crypto

interface IDataCrypto {
    fun encrypt(data: String): String?
    fun decode(data: String): String?
}
