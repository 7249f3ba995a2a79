/*
 * Builds an encrypted attribution value from two ids. Each id is encrypted on its own and written
 * as key=value. The aid part comes first, joined to the gaid part by a comma, and the joined
 * string is then encrypted again.
 */
package com.evmevik.activation.utils

import android.text.TextUtils
import com.evmevik.common.crypto.CryptoHelper

object AttributionParamsBuilder {
    fun buildQueryParams(aid: String, gaid: String): String {
        val encryptedAid = aid.encodeParam()
        val encryptedGaid = gaid.encodeParam()

        val aidParam = encryptedAid.formatParam("aid")
        // When aid is blank, or its encryption returns null, only the gaid part is used; if both
        // parts are empty the method returns an empty string without a second encryption.
        val result = if (TextUtils.isEmpty(aidParam)) {
            encryptedGaid.formatParam("gaid")
        } else {
            aidParam + "," + encryptedGaid.formatParam("gaid")
        }

        return if (!TextUtils.isEmpty(result)) {
            result.encodeParam()
        } else {
            ""
        }
    }

    private fun String.formatParam(key: String): String {
        return if (isNotBlank()) {
            StringBuilder()
                .append(key)
                .append("=")
                .append(this)
                .toString()
        } else {
            ""
        }
    }

    /**
     * Null or blank input and a null encryption result both become an empty string, so formatParam
     * then leaves out that key.
     */
    private fun String?.encodeParam(): String {
        return if (!isNullOrBlank()) {
            CryptoHelper.getCrypto().encrypt(this) ?: ""
        } else {
            ""
        }
    }
}
