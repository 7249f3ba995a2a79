/*
 * Finds the current process name by trying several sources in order: Application.getProcessName on
 * API 28 and above, then ActivityThread.currentProcessName through reflection, then
 * /proc/<pid>/cmdline, then the ActivityManager's list of running processes. A later step runs
 * only if the earlier ones are skipped, throw, or (for the reflection step) return something that
 * is not a String. An empty string comes back when no process entry matches.
 */
package com.evmevik.frame.base.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

object PackageUtils {

    @SuppressLint("DiscouragedPrivateApi")
    fun getProcessName(context: Context): String {
        // 9.0+ can be obtained directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        // Try to get it through the reflection interface
        try {
            val clazz: Class<*> =
                Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val method = clazz.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            val result = method.invoke(null)
            // A null or non-String result falls through to the /proc step.
            if (result is String) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Try to get it through /proc/{pid}/cmdline
        val pid = Process.myPid()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/$pid/cmdline"), "iso-8859-1"
                )
            )
            val sb = StringBuilder()
            var c: Int
            // Reads one char at a time until end of stream (-1) or the first NUL (0), since
            // cmdline separates arguments with NUL bytes. ISO-8859-1 maps each byte to exactly one
            // char.
            while (reader.read().also { c = it } > 0) {
                sb.append(c.toChar())
            }
            // Returns even an empty result. The ActivityManager step runs only if opening or
            // reading the file throws.
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure. A null reader, left when opening the file failed,
            // is ignored.
            FileUtils.closeQuietly(reader)
        }

        // Access through ActivityManager
        var processName = ""
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        if (processes != null) {
            val iterator = processes.iterator()
            while (iterator.hasNext()) {
                val info = iterator.next()
                // Matches on pid to pick this process's entry from the list.
                if (info.pid == pid) {
                    processName = info.processName
                    return processName
                }
            }
        }
        return processName
    }

}
