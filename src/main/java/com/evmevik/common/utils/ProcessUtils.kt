/*
 * Finds the current process's name and its memory use. getProcessName tries four sources in order:
 * Application.getProcessName on Android P and later, the hidden ActivityThread.currentProcessName
 * via reflection, the /proc/<pid>/cmdline file, and then the ActivityManager's list of running
 * processes.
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

object ProcessUtils {

    @SuppressLint("DiscouragedPrivateApi")
    fun getProcessName(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()

        try {
            @SuppressLint("PrivateApi")
            val activityThread = Class.forName(
                "android.app.ActivityThread",
                false,
                Application::class.java.classLoader
            )
            val getProcessName = activityThread.getDeclaredMethod("currentProcessName")
            getProcessName.isAccessible = true
            val name = getProcessName.invoke(null)
            // A null or non-String result falls through to the /proc lookup.
            if (name is String) return name
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val pid = Process.myPid()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/$pid/cmdline"),
                    "iso-8859-1"
                )
            )
            var c: Int
            val processName = StringBuilder()
            // cmdline holds NUL-separated arguments, so reading stops at the first 0 byte or at
            // end of file (-1) and keeps only the name; ISO-8859-1 maps each byte to exactly one
            // char.
            while (reader.read().also { c = it } > 0) {
                processName.append(c.toChar())
            }
            return processName.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CloseUtils.closeQuietly(reader)
        }
        // fallback: look the pid up among the running app processes
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppList = am.runningAppProcesses
        // runningAppProcesses may be null; if nothing matches the pid, the result is an empty
        // string.
        runningAppList?.find { process ->
            pid == process.pid
        }?.let { match ->
            return match.processName
        }

        return ""
    }

    /**
     * This process's memory (total PSS) in MB; 0 when the system gives no figure.
     */
    fun getProcessMemory(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = am.getProcessMemoryInfo(intArrayOf(Process.myPid()))?.firstOrNull() ?: return 0
        // totalPss is in kilobytes, so integer division gives whole megabytes: 153600 KB becomes
        // 150.
        return info.totalPss / 1024
    }

}
