/*
 * Finds a country code from the SIM, then the network operator, then the system locale, and
 * records the source used in sourceType. getCountry is the cached entry point and rewrites GB, and
 * a US found from the locale, to OTHERS. getSimCountry reads only the SIM and caches nothing, but
 * it still sets sourceType to 1 on success.
 */
package com.evmevik.activation.utils

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object CountryUtils {
    /**
     * Blank means not yet found, so a detection that yields blank is retried on the next call.
     */
    private var cachedCountry: String = ""
    /**
     * 0 means no source, 1 SIM, 2 network, 3 locale; it holds the value from whichever detection
     * ran last.
     */
    var sourceType = 0
        private set

    /**
     * 获取国家码，优先 SIM → 网络运营商 → 系统语言，结果缓存一次
     */
    @Synchronized
    fun getCountry(context: Context): String {
        // 已缓存直接返回
        if (cachedCountry.isNotBlank()) return cachedCountry

        // 获取国家 ISO
        val iso = detectCountry(context)
        cachedCountry = iso

        // 特殊逻辑：sourceType=3 且为 US，或为 GB 时覆盖为 OTHERS
        if ((sourceType == 3 && "US".equals(iso, ignoreCase = true)) ||
            "GB".equals(cachedCountry, ignoreCase = true)
        ) {
            cachedCountry = "OTHERS"
        }

        return cachedCountry
    }

    /**
     * 检测国家 ISO，设置 sourceType
     */
    private fun detectCountry(context: Context): String {
        // Reset first, so a blank or failed detection leaves 0.
        sourceType = 0
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // 1. SIM 国家
            tm.simCountryIso.takeIf { it.isNotBlank() }?.let {
                sourceType = 1
                // This return exits detectCountry, skipping the lower-priority sources.
                return it.uppercase(Locale.getDefault())
            }

            // 2. 网络运营商国家
            tm.networkCountryIso.takeIf { it.isNotBlank() }?.let {
                sourceType = 2
                return it.uppercase(Locale.getDefault())
            }

            // 3. 系统 Locale 国家
            val localeCountry = Locale.getDefault().country
                .ifBlank { ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.country.orEmpty() }
            localeCountry.takeIf { it.isNotBlank() }?.let {
                sourceType = 3
                return it.uppercase(Locale.getDefault())
            }

            ""
        } catch (e: Exception) {
            // Any exception yields blank, which getCountry does not keep as a cached result.
            e.printStackTrace()
            ""
        }
    }

    /**
     * 仅获取 SIM 卡国家（不缓存）
     */
    @Synchronized
    fun getSimCountry(context: Context): String {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.simCountryIso.takeIf { it.isNotBlank() }?.let {
                sourceType = 1
                it.uppercase(Locale.getDefault())
            } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
