/*
 * Finds the current process name with up to four strategies, tried in order. From Android P on,
 * the platform call answers directly. On older versions it first calls
 * ActivityThread.currentProcessName by reflection, then reads /proc/<pid>/cmdline, then scans the
 * ActivityManager's running processes for this pid. If every step fails, it returns an empty
 * string.
 */
package com.evmevik.common.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.reflect.Method

object AndroidUtils {
    @SuppressLint("DiscouragedPrivateApi")
    fun getProcessName(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            // Any failure here, including a null name, drops into the catch, and the remaining
            // fallbacks run inside it.
            try {
                val activityThreadClass = Class.forName(
                    "android.app.ActivityThread", false, Application::class.java.classLoader
                )
                val method: Method =
                    activityThreadClass.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                // A null name (early in start-up) goes on to the fallbacks in the catch below.
                (method.invoke(null) as? String) ?: throw IllegalStateException("no process name yet")
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                val myPid = Process.myPid()
                var reader: BufferedReader? = null
                try {
                    // ISO-8859-1 maps each byte to exactly one char, so the name is read byte for
                    // byte.
                    reader = BufferedReader(
                        InputStreamReader(FileInputStream("/proc/$myPid/cmdline"), "iso-8859-1")
                    )
                    val sb = StringBuilder()
                    var c: Int
                    // read() gives 0 at the first NUL separator and -1 at end of file; both stop
                    // the loop, so only the first cmdline entry, the process name, is kept. An
                    // empty file returns "" here without reaching the ActivityManager fallback.
                    while (reader.read().also { c = it } > 0) {
                        sb.append(c.toChar())
                    }
                    return sb.toString()
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                } finally {
                    FileUtils.closeQuietly(reader)
                }
                // This step is reached only when opening or reading cmdline threw.
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfo = activityManager.runningAppProcesses
                if (processInfo != null) {
                    for (appInfo in processInfo) {
                        if (appInfo.pid == myPid) {
                            return appInfo.processName
                        }
                    }
                }
                ""
            }
        }
    }
}
