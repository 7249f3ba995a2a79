/*
 * Detects whether the app runs as a cloned or secondary-user copy and caches the verdict in
 * FlatBaseMMKV under DUAL_APP_KEY. isDualApp tries four probes in order and stops at the first
 * hit: the uid's user id, the files path, the data directory, and a scan of /proc/self/maps for
 * listed package names. The uid, descriptor and maps probes catch their own exceptions and report
 * no hit.
 */
package com.veldelin.module.common.util

import android.content.Context
import android.os.Build
import android.os.Process
import androidx.annotation.RequiresApi
import com.lorvetor.feature_common_base.utils.FlatBaseMMKV
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.ext.CastError
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Locale

object DuaAppUtil {
    /**
     * Package names searched for in /proc/self/maps; a mapped line containing any of them marks
     * the app as cloned.
     */
    private var dualAppPackages = arrayOf(
        "do.multiple.cloner",
        "com.bly.dkplat",
        "com.by.chaos",
        "com.lbe.parallel",
        "com.lody.virtual",
        "com.qihoo.magic",
        "com.jumobile.multiapp",
        "com.ludashi.superboost",
        "com.ludashi.dualspace",
        "com.dualspace.multispace.android",
        "com.excelliance.dualaid",
        "com.excelliance.multiaccounts",
        "com.excelliance.multiaccount",
        "com.heyy.messenger.launch",
        "com.excean.parallelspace",
        "com.applisto.appcloner.premium",
        "multi.parallel.dualspace.cloner",
        "com.pengyou.cloneapp",
        "com.cloneapp.parallelspace.dualspace",
        "com.polar.apps.dual.multi.accounts",
        "com.trendmicro.tmas",
        "com.pspace.vandroid",
        "com.parallel.space.lite",
        "com.qihoo.magic"
    )

    private val TAG = "DuaAppUtil"

    // Cached result: 1 = dual app, 0 = not a dual app, -1 = not checked yet
    private const val DUAL_APP_KEY = "dua_app_key"

    /**
     * Only a cached 0 skips the probes. A cached 1 or -1 reaches the condition, and || runs later
     * probes, such as the maps scan, only when every earlier one is false.
     */
    fun isDualApp(context: Context): Boolean {
        val mmkv = FlatBaseMMKV
        val isDua = mmkv.decodeInt(DUAL_APP_KEY, -1)
        if (isDua == 0) return false
        var result = false
        if (isDua == 1 || isSystemDualApp() || checkFilesDir(context) || checkDualAppByDataDir(context) || checkDualAppByMaps()) {
            mmkv.put(DUAL_APP_KEY, 1)
            result = true
        } else {
            mmkv.put(DUAL_APP_KEY, 0)
        }
        return result
    }

    private fun isSystemDualApp(): Boolean {
        try {
            // Android gives each user a uid block of 100000, so the quotient is the user id. For
            // example, uid 1010123 gives 10, while any user-0 uid gives 0.
            val result = Process.myUid() / 100000 != 0
            PLog.e(TAG, "isSystemDualApp = ${Process.myUid()}  = $result")
            return result
        } catch (e: java.lang.Exception) {
            PLog.e(TAG, "isSystemDualApp Exception = ${e.message}")
        }
        return false
    }

    private fun checkFilesDir(context: Context): Boolean {
        val filesDir = context.filesDir.absolutePath
        PLog.d(TAG, "checkFilesDir filesDir = $filesDir")
        val packageName = context.packageName
        context.packageManager.getInstalledPackages(0)
        val ownerFiles = "/data/data/$packageName/files"
        val easyOwnerFiles = "/data/user/0/$packageName/files"
        // A hit whenever filesDir matches neither standard user-0 path for the package, so
        // /data/user/10/<pkg>/files also counts.
        return ownerFiles != filesDir && easyOwnerFiles != filesDir
    }


    private fun checkDualAppByDataDir(context: Context): Boolean {
        var result = false
        // Context.dataDir needs API N, so below N this always reports no hit. From O the
        // descriptor probe runs; on N itself a readable parent of the data directory is a hit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dataDir = context.dataDir.absolutePath
            if (dataDir.isEmpty()) return result
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkDualAppByFd(dataDir)
            } else {
                val parentFile = File(dataDir + File.separator + "..")
                val status = parentFile.canRead()
                PLog.d(TAG, "checkDualAppByDataDir < Build.VERSION_CODES.O status = $status")
                status
            }
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun checkDualAppByFd(dataDir: String): Boolean {
        var targetFileOutputStream: FileOutputStream? = null
        try {
            val targetFile = dataDir + File.separator + "wtf_jack"
            targetFileOutputStream = FileOutputStream(targetFile)
            val fd = targetFileOutputStream.fd
            val descriptor = fd.javaClass.getDeclaredField("descriptor").apply { isAccessible = true }
            val fdInt = descriptor.get(fd)
            when (fdInt) {
                is Int -> {
                    val fdPath = String.format(Locale.ENGLISH, "/proc/self/fd/%d", fdInt)
                    PLog.d(TAG, "checkDualAppByFd fdPath = $fdPath")
                    val realPath = Files.readSymbolicLink(Paths.get(fdPath)).toString()
                    PLog.d(TAG, "checkDualAppByFd realPath = $realPath")
                    // substring keeps the leading separator, so a last path segment other than
                    // "/wtf_jack" counts as a hit.
                    val fileName = realPath.substring(realPath.lastIndexOf(File.separator))
                    if (fileName != (File.separator + "wtf_jack")) {
                        PLog.d(TAG, "checkDualAppByFd file name be modify")
                        return true
                    }
                    // Turns the real path into its parent directory; a readable parent counts as a
                    // hit.
                    val parentFile = File(realPath.replace("wtf_jack", ".."))
                    if (parentFile.canRead()) {
                        PLog.d(TAG, "checkDualAppByFd parent file can visitor")
                        return true
                    }
                }
            }
            CastError()
        } catch (e: Exception) {
            e.printStackTrace()
            PLog.d(TAG, "checkDualAppByFd Exception = ${e.message}")
        } finally {
            targetFileOutputStream?.close()
        }
        return false
    }

    private fun checkDualAppByMaps(): Boolean {
        var isDualApp = false
        var mapsStream: BufferedReader? = null
        try {
            mapsStream = BufferedReader(FileReader("/proc/self/maps"))
            var line: String?
            while (mapsStream.readLine().also { line = it } != null) {
                run loop@{
                    dualAppPackages.forEach {
                        if (line!!.contains(it)) {
                            isDualApp = true
                            PLog.d(TAG, "checkDuaAppByMaps  contains = $it")
                            return@loop
                        }
                    }
                }
                if (isDualApp) break
            }
        } catch (e: Exception) {
            PLog.d(TAG, "checkDuaAppByMaps  Exception = ${e.message}")
            // An unreadable maps file counts as no hit rather than failing isDualApp.
            return false
        } finally {
            try {
                mapsStream?.close()
            } catch (e: IOException) {
                PLog.d(TAG, "checkDuaAppByMaps  IOException = ${e.message}")
            }
        }
        return isDualApp
    }
}
