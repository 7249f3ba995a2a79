/*
 * Reads the country and operator codes from the telephony service, returning empty strings instead
 * of failing. getCountryCode tries the SIM country, then the network country, then the default
 * locale's country. getOperatorCode goes through getTelephonyManager and getNetworkOperator,
 * turning a null operator into an empty string.
 */
package com.evmevik.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale

object PhoneUtils {
    fun getCountryCode(context: Context): String {
        try {
            val telephonyManager = getTelephonyManager(context)
            if (telephonyManager != null) {
                var localeCountry = telephonyManager.simCountryIso
                if (!TextUtils.isEmpty(localeCountry)) {
                    return localeCountry
                }
                localeCountry = telephonyManager.networkCountryIso
                if (!TextUtils.isEmpty(localeCountry)) {
                    return localeCountry
                }
                // The locale fallback is reached only when a TelephonyManager exists; without one
                // the method returns "".
                localeCountry = Locale.getDefault().country
                return if (!TextUtils.isEmpty(localeCountry)) {
                    localeCountry
                } else ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getOperatorCode(context: Context): String {
        return getNetworkOperator(getTelephonyManager(context)) ?: ""
    }

    /**
     * Returns null for a null manager or on an exception; getOperatorCode maps that to "".
     */
    fun getNetworkOperator(telephonyManager: TelephonyManager?): String? =
        try {
            telephonyManager?.networkOperator
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

    fun getTelephonyManager(context: Context): TelephonyManager? {
        return try {
            // If the service is missing or is not a TelephonyManager, the cast throws and the
            // exception is caught, so the result is null.
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
