/*
 * Reads telephony details with layered fallbacks. Each reader catches exceptions and returns an
 * empty string or null instead of throwing, and all of them obtain the manager through
 * getTelephonyManager.
 */
package com.ixnobex.library_base

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Locale

object PhoneUtils {
    fun getCountryIso(context: Context?): String {
        try {
            val tm = getTelephonyManager(context)
            if (tm == null) {
                return ""
            }
            // Sources are tried in order: SIM country, then network country, then default locale,
            // and the first non-empty one wins. For example, an empty SIM value and a network
            // value of "us" return "us".
            var iso = tm.simCountryIso
            if (!TextUtils.isEmpty(iso)) {
                return iso
            }
            iso = tm.networkCountryIso
            if (!TextUtils.isEmpty(iso)) {
                return iso
            }
            iso = Locale.getDefault().country
            if (!TextUtils.isEmpty(iso)) {
                return iso
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when all three sources are empty or an exception was caught.
        return ""
    }

    fun getNetworkOperator(context: Context?): String? {
        val tm = getTelephonyManager(context)
        return readNetworkOperator(tm)
    }

    fun readNetworkOperator(tm: TelephonyManager?): String? {
        return try {
            // A null manager yields null without calling anything.
            tm?.networkOperator
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getTelephonyManager(context: Context?): TelephonyManager? {
        try {
            val service = context?.getSystemService(Context.TELEPHONY_SERVICE)
            // A null context also produces a null service, which fails this check and returns
            // null.
            if (service !is TelephonyManager) {
                return null
            }
            return service
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
