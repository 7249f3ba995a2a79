/*
 * Returns the package name of the app's installer, keeping the first non-empty answer in memory.
 */
package com.evmevik.activation.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object InstallerPackageResolver {
    private var cachedInstallerPackage: String = ""

    fun getInstallerPackageName(ctx: Context): String {
        // A NameNotFoundException yields an empty string; other exceptions are not caught.
        return try {
            // Only a non-empty name is cached, so an unknown installer is looked up again on every
            // call.
            if (cachedInstallerPackage.isNotEmpty()) {
                return cachedInstallerPackage
            }

            val packageName = ctx.packageName
            val packageManager = ctx.packageManager

            // On API 30 and later the install source info is read first. The older
            // getInstallerPackageName is used below API 30, or when that info has no installing
            // package.
            val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                null
            } ?: packageManager.getInstallerPackageName(packageName)

            // 缓存结果
            cachedInstallerPackage = installerPackageName ?: ""
            installerPackageName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
