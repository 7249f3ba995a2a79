/*
 * Decides whether the app runs inside a cloned or parallel-space container using four heuristics:
 * a non-primary user UID, an unexpected files directory, a readable or redirected data directory,
 * and known cloner package names in the process memory map. isDualApp runs them in that order and
 * stops at the first hit. It caches the verdict in preferences under dua_app_key as 0 or 1, and
 * later calls return that stored verdict without checking again.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.Process
import androidx.annotation.RequiresApi
import app.util.AppPreferences
import app.util.LogUtils
import com.evmevik.common.ext.ExtensionsPlaceholder
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Locale

object DualAppDetector {

    /**
     * Each name is matched as a plain substring of every memory-map line.
     */
    private val CLONE_APP_PACKAGES = arrayOf(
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

    /**
     * Returns true on the first map line containing any listed package. A failure to open or read
     * gives false, and the reader is closed in every case.
     */
    private fun checkByProcMaps(): Boolean {
        // 检测当前/proc/self/maps下面是否包含相关包名（maps记录进程加载的动态连接库，可读可写可执行的内存映射匿名或使用私有写入）
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/self/maps"))

            while (true) {
                val line = reader.readLine() ?: break

                for (element in CLONE_APP_PACKAGES) {
                    if (line.contains(element)) {
                        LogUtils.debug("DuaAppUtil", "checkDuaAppByMaps  contains = $element")
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.debug("DuaAppUtil", "checkDuaAppByMaps  Exception = ${e.message}")
            return false
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                LogUtils.debug("DuaAppUtil", "checkDuaAppByMaps  IOException = ${e.message}")
            }
        }

        return false
    }

    /**
     * From API 26 this defers to the descriptor check. Below that, the result is simply whether
     * the parent of the data directory is readable.
     */
    private fun checkByDataDir(context: Context): Boolean {
        val dataDirPath = context.dataDir.absolutePath

        if (dataDirPath.isNullOrEmpty()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return checkByFileDescriptor(dataDirPath)
        }

        val dataDirParentFile = File(dataDirPath + File.separator + "..")
        val canRead = dataDirParentFile.canRead()

        LogUtils.debug("DuaAppUtil", "checkDualAppByDataDir < Build.VERSION_CODES.O status = $canRead")
        return canRead
    }

    /**
     * Creates a marker file in the data directory and reads the FileDescriptor's private integer
     * field by reflection. It then resolves /proc/self/fd/<n> to the path actually opened. A
     * changed file name, or a readable parent of the resolved directory, counts as a clone. A
     * missing or non-Int field, or any exception, gives false, and the stream is closed in
     * finally.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun checkByFileDescriptor(dataDirPath: String): Boolean {
        //  descriptor 重定向之后通过 readlink经过软链接读取到链接到的文件是否在当前data/packages目录下，不在就说明运行的是分身应用
        var hidFileOut: FileOutputStream? = null
        return try {
            val hidFile = dataDirPath + File.separator + "wtf_jack"
            hidFileOut = FileOutputStream(hidFile)

            val desc = hidFileOut.fd
            val field = desc.javaClass.getDeclaredField("descriptor")
            field.isAccessible = true
            val descriptor = field.get(desc)

            if (descriptor == null || descriptor !is Int) {
                ExtensionsPlaceholder()
                return false
            }

            val fdPath = String.format(Locale.ENGLISH, "/proc/self/fd/%d", descriptor)
            LogUtils.debug("DuaAppUtil", "checkDualAppByFd fdPath = $fdPath")

            // Resolve the symlink
            val realPath = Files.readSymbolicLink(Paths.get(fdPath)).toString()
            LogUtils.debug("DuaAppUtil", "checkDualAppByFd realPath = $realPath")

            val hidFileIndex = realPath.lastIndexOf(File.separator)

            // The substring keeps the leading separator, so /data/user/0/pkg/wtf_jack yields
            // /wtf_jack, which is what the comparison expects.
            var fileName = realPath.substring(hidFileIndex)
            if (fileName != File.separator + "wtf_jack") {
                LogUtils.debug("DuaAppUtil", "checkDualAppByFd file name be modify")
                return true
            }

            // Remove orig file name
            fileName = realPath.replace("wtf_jack", "..")
            val dataDirParentPath = File(fileName)
            val canRead = dataDirParentPath.canRead()

            if (canRead) {
                LogUtils.debug("DuaAppUtil", "checkDualAppByFd parent file can visitor")
                return true
            }

            ExtensionsPlaceholder()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.debug("DuaAppUtil", "checkDualAppByFd Exception = ${e.message}")
            return false
        } finally {
            hidFileOut?.close()
        }
    }

    /**
     * For package com.x, the only accepted files directories are /data/data/com.x/files and
     * /data/user/0/com.x/files. Any other path, including one under a secondary user such as
     * /data/user/10, counts as a clone.
     */
    private fun checkFilesDir(context: Context): Boolean {
        val filesDirPath = context.filesDir.absolutePath
        LogUtils.debug("DuaAppUtil", "checkFilesDir filesDir = $filesDirPath")

        val packageName = context.packageName
        val authAppPath = "/data/data/$packageName/files"
        val authAppUserPath = "/data/user/0/$packageName/files"

        val packageManager = context.packageManager
        val listPackage = packageManager.getInstalledPackages(0)

        return authAppPath != filesDirPath && authAppUserPath != filesDirPath
    }

    fun isDualApp(context: Context): Boolean {
        val preferences = AppPreferences.preferences
        // -1 means no verdict has been stored yet. A stored 1 fails the first test below and falls
        // through to return true.
        val selStatus = preferences.getInt("dua_app_key", -1)
        if (selStatus == 0) return false

        // The && chain short-circuits, so each later check runs only when all earlier ones
        // returned false.
        if (selStatus != 1 && !checkSystemUid() && !checkFilesDir(context) && !checkByDataDir(context) && !checkByProcMaps()) {
            preferences.put("dua_app_key", 0)
            return false
        }

        preferences.put("dua_app_key", 1)
        return true
    }

    /**
     * Android gives each user a block of 100000 UIDs, so the quotient is the user id. Any user
     * other than 0, such as a work profile or secondary user, counts as a clone.
     */
    private fun checkSystemUid(): Boolean {
        return try {
            val currentUid = Process.myUid()
            val dualUid = currentUid / 100000
            val isDualAppUid = dualUid != 0

            LogUtils.info(
                    "DuaAppUtil",
                    "isSystemDualApp = $currentUid  = $isDualAppUid"
            )

            return dualUid != 0
        } catch (e: Exception) {
            LogUtils.info(
                    "DuaAppUtil",
                    "isSystemDualApp Exception = ${e.message}"
            )
            false
        }
    }
}
