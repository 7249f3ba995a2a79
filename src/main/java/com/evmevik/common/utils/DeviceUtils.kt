/*
 * Gives the request and report code one place for device details, app details and a root check.
 * Package details come from AppInfo and hardware details from Build and Runtime. A null Build
 * string becomes an empty string.
 */
package com.evmevik.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.File

/**
 * The device and the installed app as the request parameters and reports name them. Each value
 * is read when asked for; the short names are the same reads.
 */
object DeviceUtils {

    fun getBrand(): String = Build.BRAND ?: ""

    fun getModel(): String = Build.MODEL ?: ""

    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    fun getCpuCount(): Int = Runtime.getRuntime().availableProcessors()

    fun getPackageName(context: Context): String = AppInfo.getPackageName(context)

    fun getVersionName(context: Context): String = AppInfo.getAppVersion(context)

    /**
     * Returns the same value as getVersionName; both read the version name through AppInfo.
     */
    fun getAppVersion(context: Context): String = AppInfo.getAppVersion(context)

    fun getVersionCode(context: Context): Long = AppInfo.getVersionCode(context)

    /**
     * The Android id; empty when the system has none.
     */
    @SuppressLint("HardwareIds")
    fun getAid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * A test-keys build or an su binary on one of the usual paths counts as rooted.
     */
    fun isRooted(): Boolean {
        // Either test alone is enough. The tags check runs first, and a null TAGS counts as not
        // test-keys, which leaves only the file checks.
        if (Build.TAGS?.contains("test-keys") == true) return true
        // Each path is only checked for existence, not for being executable, and the search stops
        // at the first hit.
        return listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su")
            .any { File(it).exists() }
    }

    fun brand(): String = getBrand()

    fun model(): String = getModel()

    fun cpuCount(): Int = getCpuCount()

    fun versionName(context: Context): String = getVersionName(context)

    fun versionCode(context: Context): Long = getVersionCode(context)
}
