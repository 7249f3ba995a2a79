/*
 * Looks up the telephony manager and reads operator and country codes from it, catching exceptions
 * so callers get null or an empty string instead.
 */
package app.device2

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils

import java.util.Locale

object TelephonyInfo {

    fun getTelephonyManager(context: Context?): TelephonyManager? = try {
        context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun getNetworkOperator(context: Context?): String? {
        val tManager = getTelephonyManager(context)
        return getNetworkOperatorOf(tManager)
    }

    fun getCountryIso(context: Context?): String {
        try {
            val tManager = getTelephonyManager(context) ?: return ""
            var result: String? = ""
            // Falls back from the SIM's country code to the network's, then to the default
            // locale's country. For example, an empty SIM code with network "us" gives "us".
            result = tManager.simCountryIso
            if (TextUtils.isEmpty(result)) {
                result = tManager.networkCountryIso
                if (TextUtils.isEmpty(result)) {
                    result = Locale.getDefault().country ?: ""
                    if (TextUtils.isEmpty(result)) {
                        result = ""
                    }
                }
            }

            return result ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun getNetworkOperatorOf(manager: TelephonyManager?): String? {
        manager ?: return null
        try {
            // The value is the numeric MCC+MNC string of the registered network.
            return manager.networkOperator
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
