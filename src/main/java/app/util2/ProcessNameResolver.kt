/*
 * Returns the current process name by trying sources in order and stopping at the first that
 * yields one. The order is the platform API on Android P and later, a reflective
 * ActivityThread.currentProcessName call, this pid's /proc cmdline file, then ActivityManager's
 * running processes. If all fail, the result is an empty string.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.evmevik.common.utils.CloseUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

object ProcessNameResolver {
    // 依次尝试：系统 API、ActivityThread 反射、/proc/<pid>/cmdline、ActivityManager
    @SuppressLint("DiscouragedPrivateApi")
    fun getProcessName(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            val clz = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
            val method = clz.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            val result = method.invoke(null)
            // A non-string result falls through to the later fallbacks.
            if (result is String) return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val pid = Process.myPid()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/cmdline"), "iso-8859-1"))
            var c = reader.read()
            val processName = StringBuilder()
            // Under ISO-8859-1 each byte maps to one char, and reading stops at the first zero
            // byte or at end of stream (-1), so only the text before the first NUL is kept.
            while (c > 0) {
                processName.append(c.toChar())
                c = reader.read()
            }
            // Any successful read returns here, even an empty name, so the ActivityManager lookup
            // runs only when opening or reading the file throws.
            return processName.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CloseUtils.closeQuietly(reader)
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return ""
    }
}
