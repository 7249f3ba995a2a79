/*
 * Works out the device's upper-case country code from the SIM, then the network operator, then the
 * system locale. getCountryCode keeps the first non-blank result in memory for later calls.
 * countrySource records which of these sources supplied the last code. querySimCountryCode checks
 * the SIM only and bypasses the cache, but it also sets countrySource on success. Both public
 * methods synchronize on the object, so the cache and the source field are updated under one lock.
 */
package com.evmevik.activation.utils

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object CountryCodeProvider {

    // 缓存的国家码数据
    private var cachedCountryCode: String = ""

    var countrySource: Int = 0 // 0 为未获取到,1 为SIM,2 为运营商信息,3 为系统默认信息

    /**
     * 获取国家码，带缓存机制
     */
    @Synchronized
    fun getCountryCode(context: Context): String {
        // Only a non-blank code is cached, so if detection returns an empty string the next call
        // runs detection again.
        if (cachedCountryCode.isNotBlank()) {
            return cachedCountryCode
        }

        // 如果没有现成的国家码，则进行检测
        cachedCountryCode = detectCountryCode(context)
        return cachedCountryCode
    }

    /**
     * 实际的国家码检测逻辑
     */
    private fun detectCountryCode(context: Context): String {
        // Resetting the source first means that a detection which finds nothing, or throws, leaves
        // it at 0.
        countrySource = 0
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // 1. 尝试从SIM卡获取国家码（优先级最高）
            val simCountryCode = telephonyManager.simCountryIso
            if (simCountryCode.isNotBlank()) {
                countrySource = 1
                return simCountryCode.uppercase(Locale.getDefault())
            }

            // 2. 尝试从网络运营商获取国家码
            val networkCountryCode = telephonyManager.networkCountryIso
            if (networkCountryCode.isNotBlank()) {
                countrySource = 2
                return networkCountryCode.uppercase(Locale.getDefault())
            }

            // 3. 从系统区域设置获取
            val systemCountry = Locale.getDefault().country.ifBlank {
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.country ?: ""
            }

            if (systemCountry.isNotBlank()) {
                countrySource = 3
                return systemCountry.uppercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            // Any exception is swallowed and the method returns an empty string with countrySource
            // still 0; this includes a failed cast when the telephony service is unavailable.
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 类似getCountryCode，但是与getCountryCode不同的是，querySimCountryCode只会读取SIM卡的国家码，
     * 其他情况统统返回空字符串
     */
    @Synchronized
    fun querySimCountryCode(context: Context): String {
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val simCountryCode = telephonyManager.simCountryIso
            // On failure this leaves countrySource unchanged rather than resetting it to 0.
            if (simCountryCode.isNotBlank()) {
                countrySource = 1
                return simCountryCode.uppercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
}
