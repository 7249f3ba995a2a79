/*
 * Reads the running app's package name, version name and version code from the package manager.
 */
package com.evmevik.common.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * The installed app's own package information.
 */
object AppInfo {

    fun getPackageName(context: Context): String = context.packageName

    fun getAppVersion(context: Context): String = packageInfo(context).versionName ?: ""

    /**
     * On Android P and later the full long version code is returned; older releases only offer the
     * int code, which is widened to Long.
     */
    fun getVersionCode(context: Context): Long {
        val info = packageInfo(context)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }

    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
}
