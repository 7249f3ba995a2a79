/*
 * Finds and caches the current package name and process name, and tells whether this is the main
 * process. The process name comes first from the ActivityManager list of running processes. If
 * that fails, it comes from /proc/<pid>/cmdline. It also holds per-thread MD5 and SHA-256 digests.
 */
package com.evmevik.goldeneye.utils

import android.app.ActivityManager
import android.content.Context
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppUtil {

    /**
     * Both caches start null and are filled on first lookup; an empty result is cached too, so a
     * failed read is not retried.
     */
    var processName: String? = null
    var packageName: String? = null

    private val tag = buildTag("AppUtil")
    /**
     * Each thread gets its own digest, because a MessageDigest keeps state between calls.
     */
    private val s_mdTl = object : ThreadLocal<MessageDigest>() {
        override fun initialValue(): MessageDigest {
            try {
                return MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                // A missing algorithm surfaces as a RuntimeException on a thread's first get().
                throw RuntimeException("Initialize MD5 failed.", e)
            }
        }
    }
    private val s_sha256DigestTl = object : ThreadLocal<MessageDigest>() {
        override fun initialValue(): MessageDigest {
            try {
                return MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Initialize SHA256-DIGEST failed.", e)
            }
        }
    }

    fun getPackageName(context: Context): String? {
        var cachedPackageName = packageName
        if (cachedPackageName != null) {
            return cachedPackageName
        }
        cachedPackageName = context.packageName
        packageName = cachedPackageName

        return packageName
    }

    fun getProcessName(context: Context): String {
        val cachedProcessName = processName

        return cachedProcessName ?: run {
            readProcessName(context).also {
                processName = it
            }
        }
    }

    private fun readProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        // A pid of zero or less skips both lookups and gives an empty name.
        if (pid <= 0) {
            return ""
        }

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? =
            am.runningAppProcesses
        // The list can be null; then the lookup falls through to /proc.
        runningAppProcesses?.run {
            var targetProcess: ActivityManager.RunningAppProcessInfo? = null
            try {
                for (process in this) {
                    if (process.pid == pid) {
                        targetProcess = process
                        break
                    }
                }
            } catch (e: Exception) {
                Logger.e(tag, "getProcessNameInternal exception:" + e.message)
            }

            targetProcess?.run {
                // Inside this run, processName is the matched process's own field, not
                // AppUtil.processName.
                return processName
            }
        }

        // Fall back to the NUL-terminated /proc/<pid>/cmdline
        val cmdline = ByteArray(128)
        var fis: FileInputStream? = null

        try {
            fis = FileInputStream("/proc/$pid/cmdline")
            val len = fis.read(cmdline)
            if (len > 0) {
                // Kotlin bytes are signed, so the name stops at the first NUL or at any byte of
                // 0x80 or above. For example, "com.x:remote\0" read as 13 bytes gives length 12.
                // The 128-byte buffer caps the name.
                val realLen = cmdline.indexOfFirst { it <= 0 }
                return String(cmdline, 0, if (realLen == -1) len else realLen)
            }
            return ""
        } catch (e: Exception) {
            Logger.e(tag, "getProcessNameInternal exception:" + e.message)
        } finally {
            try {
                fis?.close()
            } catch (e: Exception) {
                Logger.e(tag, e.message ?: "")
            }
        }

        // Reached only after an exception while reading /proc.
        return ""
    }

    /**
     * Secondary processes are named like "pkg:remote", so they differ from the package name and
     * return false.
     */
    fun isMainProcess(context: Context): Boolean {
        return (context.packageName == getProcessName(context))
    }
}
