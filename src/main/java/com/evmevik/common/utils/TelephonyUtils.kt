/*
 * Reads carrier details from the Android telephony service, and turns a missing service or any
 * thrown exception into null or an empty string. getNetworkOperator chains getTelephonyManager
 * into getOperatorCode. getCountryCode tries the SIM country, then the network country, then the
 * default locale.
 */
package com.evmevik.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale

object TelephonyUtils {

    fun getTelephonyManager(context: Context): TelephonyManager? {
        return try {
            // A null service makes this non-null cast throw, and the catch turns that into null.
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getOperatorCode(telManager: TelephonyManager?): String? {
        var operatorCode: String? = null
        if (telManager != null) {
            try {
                operatorCode = telManager.networkOperator
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return operatorCode
    }

    fun getNetworkOperator(context: Context): String {
        return getOperatorCode(getTelephonyManager(context)) ?: ""
    }

    fun getCountryCode(context: Context): String {
        return try {
            getTelephonyManager(context)?.let {
                var code = it.simCountryIso
                if (!TextUtils.isEmpty(code)) {
                    // This return leaves getCountryCode itself, not just the let block. A null
                    // manager skips every fallback, the locale included, and yields an empty
                    // string.
                    return code
                }

                code = it.networkCountryIso
                if (!TextUtils.isEmpty(code)) {
                    return code
                }

                val locale = Locale.getDefault()
                code = locale.country
                if (!TextUtils.isEmpty(code)) code else ""
            } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
