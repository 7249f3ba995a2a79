/*
 * Encrypts each identifier, joins the non-blank ones as aid=…,gaid=… and encrypts that joined text
 * again.
 */
package com.evmevik.activation.utils

import android.text.TextUtils
import com.evmevik.common.crypto.CryptoHelper

object DiUtils {

    fun buildIdentifierQuery(aid: String, gaid: String): String {
        val aidEn = encrypt(aid)
        val gaidEn = encrypt(gaid)

        var result = formatPair("aid", aidEn)
        // With aid blank, the text starts at the gaid pair, so it has no leading comma.
        result = if (TextUtils.isEmpty(result)) {
            formatPair("gaid", gaidEn)
        } else {
            result + "," + formatPair("gaid", gaidEn)
        }
        // If both identifiers are blank the result is empty and is returned as "" without a second
        // encryption.
        return if (!TextUtils.isEmpty(result)) encrypt(result) else ""
    }

    fun encrypt(value: String?): String {
        if (value.isNullOrBlank()) return ""
        // A null from the crypto is returned as "".
        return CryptoHelper.getCrypto().encrypt(value) ?: ""
    }

    private fun formatPair(key: String, value: String): String {
        return if (value.isBlank()) "" else "$key=$value"
    }
}
