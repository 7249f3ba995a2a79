/*
 * Looks up which package installed this app, using install-source info on Android 11 and later and
 * the older installer query otherwise or when that yields null.
 */
package com.evmevik.activation.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object InstallUtils {

    /**
     * Empty means not cached; a null lookup leaves it empty, so later calls query again.
     */
    private var cachedInstaller: String = ""

    /**
     * 获取安装来源包名，并缓存一次
     */
    fun getInstallerPackage(ctx: Context): String {
        return try {
            cachedInstaller
                .takeIf { it.isNotEmpty() }
                ?: ctx.packageName.let { packageName ->
                    val pm = ctx.packageManager
                    val installer: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        pm.getInstallSourceInfo(packageName).installingPackageName
                    } else null

                    (installer ?: pm.getInstallerPackageName(packageName))?.also {
                        cachedInstaller = it  // 缓存
                    } ?: ""
                }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
